/*
 * Static throw helpers that never return normally: an IllegalStateException with a message, or
 * Kotlin's NoWhenBranchMatchedException.
 */
package p7;

public final class Errors {
    private Errors() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** A state that no branch handles. */
    public static void noWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
