package j8;

import java.util.Objects;

public final class i_2 {
    private i_2() {
    }

    /** Null-safe equality. */
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
