package n7;

public final class k1_2 {
    private k1_2() {
    }

    /** Fails result with error. */
    public static boolean a(Throwable error, g0_2 result) {
        return result.completeExceptionally(error);
    }

    /** Completes result with value. */
    public static boolean b(Object value, g0_2 result) {
        return result.complete(value);
    }
}
