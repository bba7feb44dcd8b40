package coroutine;

import continuation.ResumeHandle;
import continuations.ContinuationFrame;

/** Continuation whose owner is re-entered from resumeWithResult; this base passes the value on. */
public class SuspendContinuation extends ContinuationFrame {
    public SuspendContinuation(ResumeHandle completion) {
        super(completion);
    }

    public Object resumeWithResult(Object result) {
        return result;
    }

    @Override
    protected final Object resumeStep(Object value) {
        return resumeWithResult(value);
    }
}
