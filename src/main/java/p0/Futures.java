package p0;

public final class Futures {
    private Futures() {
    }

    /** A future already completed with value. */
    public static com.google.common.util.concurrent.ListenableFuture immediateFuture(Object value) {
        p0.CompleterFuture future = new p0.CompleterFuture();
        future.set(value);
        return future;
    }
}
