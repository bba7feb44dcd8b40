package k7;

import android.view.PointerIcon;

/** A view whose mouse pointer icon can be set. */
public interface b_2 {
    void setPointerIcon(PointerIcon icon);
}
