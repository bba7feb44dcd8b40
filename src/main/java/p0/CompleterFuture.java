package p0;

import com.google.common.util.concurrent.ListenableFuture;

/** A future that a completer (once attached) completes. */
public class CompleterFuture extends future.PendingFuture implements ListenableFuture<Object> {
    public o1.Completer completer;
}
