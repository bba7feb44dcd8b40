package viewcompat;

import android.view.WindowInsets;

/** Window insets, read by type through its InsetsImpl. */
public final class InsetsCompat {
    public final InsetsImpl insets;

    public InsetsCompat(WindowInsets windowInsets) {
        this.insets = new InsetsImpl(windowInsets);
    }
}
