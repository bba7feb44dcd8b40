/*
 * Pairs one ResultFuture with the calls that finish it. set, setException and setCancelled forward
 * to the future and return its boolean outcome, and cancellation is the same future seen as a
 * Cancellable.
 */
package completion;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

/** Completes one future; only the first set, setException or setCancelled counts. */
public final class Completer {
    public final ResultFuture future = new ResultFuture();
    public final Cancellable cancellation = future;

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable error) {
        return future.setException(error);
    }

    public boolean setCancelled() {
        // false means cancelling does not ask for running work to be interrupted.
        return future.cancel(false);
    }

    public static final class ResultFuture extends future.PendingFuture
            implements ListenableFuture<Object>, Cancellable {
        public Object tag;

        /** The action runs only if the future ends cancelled. */
        @Override
        public void attach(Runnable action, Executor executor) {
            // The listener runs on the executor whatever the outcome and checks isCancelled there,
            // so a value or an exception skips the action.
            addListener(() -> {
                if (isCancelled()) {
                    action.run();
                }
            }, executor);
        }

        @Override
        public String toString() {
            return "ResultFuture[" + tag + "]";
        }
    }
}
