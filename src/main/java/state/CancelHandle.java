package state;

import java.util.concurrent.CancellationException;

/** Cancels a piece of work; the cause (may be null) is not kept. */
public final class CancelHandle {
    public volatile boolean cancelled;

    public void cancel(CancellationException cause) {
        this.cancelled = true;
    }
}
