package continuations;

import continuation.ResumeHandle;

/** Subclasses re-enter their owner in invokeSuspend; this base passes the value on (to bridge to any completion). */
public class ContinuationBase extends ContinuationFrame {
    public ContinuationBase(ResumeHandle completion) {
        super(completion);
    }

    public Object invokeSuspend(Object result) {
        return result;
    }

    @Override
    protected final Object resumeStep(Object value) {
        return invokeSuspend(value);
    }
}
