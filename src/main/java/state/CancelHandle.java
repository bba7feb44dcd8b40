package state;

import java.util.concurrent.CancellationException;

/** Cancels a piece of work once; cause may be null. */
public final class CancelHandle {
    public volatile boolean cancelled;
    public volatile CancellationException cause;

    public void cancel(CancellationException cause) {
        this.cause = cause;
        this.cancelled = true;
    }
}
