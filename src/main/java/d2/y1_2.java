package d2;

import android.view.WindowInsets;

/** The platform insets behind a b2_2. */
public final class y1_2 {
    public final WindowInsets a;

    public y1_2(WindowInsets a) {
        this.a = a;
    }

    /** Whether the insets are consumed. */
    public boolean r() {
        return a.isConsumed();
    }
}
