package p0;

/** A future that a completer (b, once attached) completes. */
public class d extends future.PendingFuture implements com.google.common.util.concurrent.ListenableFuture<Object> {
    public o1.i_2 b;
}
