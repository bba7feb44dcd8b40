/*
 * Runs a two-step suspendable call on one session, keeping its progress in a ResumeState. Step one
 * waits on awaitSessionReady and step two on issueCaptures. A step that suspends returns
 * COROUTINE_SUSPENDED; the continuation later calls execute again with itself, and the call picks
 * up at the saved label. The request set and the flag are stored on this object at the first call,
 * so a resumed call can still reach them.
 */
package app.ble.util;

import static kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

import java.util.LinkedHashSet;

import coroutine.SuspendContinuation;
import result.ResultChecks;

/** Issues capture requests once the session is ready: waits for the session, then for the issue. */
public final class SuspendOperation {
    public final CaptureSession session;
    private LinkedHashSet requests;
    private boolean nonRepeating;

    public SuspendOperation(CaptureSession session) {
        this.session = session;
    }

    /** Gives the issue's value (the last sequence id) or COROUTINE_SUSPENDED. */
    public Object execute(LinkedHashSet requests, Boolean nonRepeating, SuspendContinuation completion) {
        ResumeState state;
        // A resumed call passes its own ResumeState with the sign bit of label set, and this
        // object as owner; clearing that bit gives back the step to continue from.
        if (completion instanceof ResumeState && ((ResumeState) completion).owner == this && ((ResumeState) completion).label < 0) {
            state = (ResumeState) completion;
            state.label &= Integer.MAX_VALUE;
        } else {
            state = new ResumeState(this, completion);
            this.requests = requests;
            // A null flag counts as false.
            this.nonRepeating = Boolean.TRUE.equals(nonRepeating);
        }
        // On a resumed call, result holds the value that the awaited step produced.
        Object value = state.result;
        if (state.label == 0) {
            state.label = 1;
            value = session.awaitSessionReady(state);
            if (value == COROUTINE_SUSPENDED) {
                return value;
            }
        }
        ResultChecks.throwIfFailure(value);
        if (state.label == 1) {
            // Anything other than Boolean.TRUE fails, null included.
            if (!Boolean.TRUE.equals(value)) {
                throw new IllegalStateException("Capture session is not ready");
            }
            state.label = 2;
            value = session.issueCaptures(this.requests, this.nonRepeating).await(state);
            ResultChecks.throwIfFailure(value);
        }
        return value;
    }
}
