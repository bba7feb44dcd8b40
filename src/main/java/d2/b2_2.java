package d2;

import android.view.WindowInsets;

import java.util.Objects;

/** Window insets; equal when their platform insets are equal. */
public final class b2_2 {
    public final y1_2 a;

    public b2_2(WindowInsets insets) {
        this.a = new y1_2(insets);
    }

    /** The top system window inset. */
    public int d() {
        return a.a.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b2_2 && Objects.equals(a.a, ((b2_2) other).a.a);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(a.a);
    }
}
