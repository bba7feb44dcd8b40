package p0;

public final class g_2 {
    private g_2() {
    }

    /** A future already completed with value. */
    public static com.google.common.util.concurrent.ListenableFuture d(Object value) {
        p0.d future = new p0.d();
        future.set(value);
        return future;
    }
}
