package app.ble.util;

/**
 * Holds the saved state of a suspended awaitResult call on the owner pipeline and resumes that
 * call.
 */
public final class ResultContinuation extends continuations.ContinuationBase {
    public FrameRecord mappedResult;
    public Object inputValue;
    public int continuationFlags;
    public final CapturePipeline owner;

    public ResultContinuation(CapturePipeline owner, continuations.ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.inputValue = obj;
        // The top bit marks a resumption when awaitResult is re-entered with the placeholder
        // arguments 0 and null.
        this.continuationFlags |= 0x80000000;
        return owner.awaitResult(0L, null, this);
    }
}
