package d2;

import android.view.WindowInsets;

/** The platform insets behind a WindowInsetsCompat. */
public final class WindowInsetsImpl {
    public final WindowInsets insets;

    public WindowInsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    /** Whether the insets are consumed. */
    public boolean isConsumed() {
        return insets.isConsumed();
    }
}
