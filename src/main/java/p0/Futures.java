/*
 * Static helpers for ListenableFutures; immediateFuture builds a CompleterFuture and sets it at
 * once, without attaching a completer.
 */
package p0;

import com.google.common.util.concurrent.ListenableFuture;

public final class Futures {
    private Futures() {
    }

    /** A future already completed with value. */
    public static ListenableFuture immediateFuture(Object value) {
        p0.CompleterFuture future = new p0.CompleterFuture();
        future.set(value);
        return future;
    }
}
