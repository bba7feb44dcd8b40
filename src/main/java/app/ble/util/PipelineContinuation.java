/*
 * Holds the saved state of a suspended submitCapture call on the owner pipeline and resumes that
 * call.
 */
package app.ble.util;

import java.util.List;

public final class PipelineContinuation extends continuations.ContinuationBase {
    public MainCaptureParams captureParams;
    public List configs;
    public final CapturePipeline owner;
    public int stateIndex;
    public Object inputValue;
    public int suspendFlags;

    public PipelineContinuation(CapturePipeline owner, continuations.ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.inputValue = obj;
        // Setting the top bit before re-entering with placeholder arguments marks the call as a
        // resumption, and the saved fields carry the real state.
        this.suspendFlags |= 0x80000000;
        return owner.submitCapture(null, 0, 0, null, this);
    }
}
