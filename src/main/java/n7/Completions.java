package n7;

public final class Completions {
    private Completions() {
    }

    /** Fails result with error. */
    public static boolean fail(Throwable error, CompletableResult result) {
        return result.completeExceptionally(error);
    }

    /** Completes result with value. */
    public static boolean complete(Object value, CompletableResult result) {
        return result.complete(value);
    }
}
