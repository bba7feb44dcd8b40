/*
 * Null-safe equality: two nulls are equal, null and non-null are not.
 */
package checks;

import java.util.Objects;

public final class Equality {
    private Equality() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
