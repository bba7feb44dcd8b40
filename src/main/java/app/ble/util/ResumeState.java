/*
 * Saves the resumed value and a resume label for a suspended SuspendOperation.execute call, then
 * re-enters execute with itself once the awaited result arrives.
 */
package app.ble.util;

import coroutine.SuspendContinuation;

public final class ResumeState extends SuspendContinuation {
    public final SuspendOperation owner;
    public Object result;
    public int label;

    public ResumeState(SuspendOperation owner, SuspendContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resumeWithResult(Object newResult) {
        this.result = newResult;
        // Mark the call as resumed before re-entering it
        label |= 0x80000000;
        return owner.execute(null, null, this);
    }
}
