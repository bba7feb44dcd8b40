package continuations;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import continuation.ResumeHandle;
import result.ResultChecks;

/**
 * A suspended call: resumeWith re-enters the owner through resumeStep; once the owner finishes, its
 * value (or a ResultChecks failure for what it threw) goes on to the completion.
 */
public abstract class ContinuationFrame implements ResumeHandle {
    public final ResumeHandle completion;

    protected ContinuationFrame(ResumeHandle completion) {
        this.completion = completion;
    }

    protected abstract Object resumeStep(Object value);

    @Override
    public void resumeWith(Object value) {
        Object outcome;
        try {
            outcome = resumeStep(value);
            if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable thrown) {
            outcome = ResultChecks.failure(thrown);
        }
        if (completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
