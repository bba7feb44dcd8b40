package p0;

/** A future that a completer (once attached) completes. */
public class CompleterFuture extends future.PendingFuture implements com.google.common.util.concurrent.ListenableFuture<Object> {
    public o1.Completer completer;
}
