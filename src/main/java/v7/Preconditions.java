package v7;

public final class Preconditions {
    private Preconditions() {
    }

    /** Fails with message unless condition holds. */
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
