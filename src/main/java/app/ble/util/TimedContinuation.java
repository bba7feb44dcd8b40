package app.ble.util;

/**
 * Holds the saved state of a suspended awaitTimed call on the owner pipeline, including a start
 * time and a closeable.
 */
public final class TimedContinuation extends continuations.ContinuationBase {
    public AutoCloseable closeable;
    public int continuationFlags;
    public long startTime;
    public Object resultValue;
    public final CapturePipeline owner;

    public TimedContinuation(CapturePipeline owner, continuations.ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // The top bit marks the re-entry into the static awaitTimed with the placeholder 0 as a
        // resumption.
        this.continuationFlags |= 0x80000000;
        return CapturePipeline.awaitTimed(this.owner, 0L, this);
    }
}
