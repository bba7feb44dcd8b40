package overlay;

import android.view.View;

/** A view to be taken out of its parent. */
public final class DetachedView {
    public final View view;

    public DetachedView(View view) {
        this.view = view;
    }
}
