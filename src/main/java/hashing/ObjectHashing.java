/*
 * Static equality and hash helpers that accept null and delegate to java.util.Objects.
 */
package hashing;

import java.util.Objects;

public final class ObjectHashing {
    private ObjectHashing() {
    }

    /**
     * True when both are null, or when first.equals(second) holds.
     */
    public static boolean equal(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** 0 for null. */
    public static int hash(Object value) {
        return Objects.hashCode(value);
    }
}
