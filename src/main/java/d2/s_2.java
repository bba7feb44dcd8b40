package d2;

import android.view.View;

/** Told the window insets given to a view; returns the insets to pass on. */
public interface s_2 {
    b2_2 d(View view, b2_2 insets);
}
