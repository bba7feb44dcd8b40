package d2;

import android.view.View;

/** Told the window insets given to a view; returns the insets to pass on. */
public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
