package v7;

public final class j_2 {
    private j_2() {
    }

    /** Fails with message unless condition holds. */
    public static void w(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
