package coroutine;

import a8.a_2;
import continuation.Completion;
import continuation.ResumeHandle;
import result.ResultChecks;

/**
 * Base of the suspend blocks: invoke(value, completion) creates a copy bound to completion and
 * runs its invokeSuspend. A body that returns a8.a_2.COROUTINE_SUSPENDED is resumed later through
 * resumeWith, which runs invokeSuspend again and hands a finished value on to the completion.
 */
public abstract class SuspendBlock implements Completion {
    public final int arity;
    public final ResumeHandle completion;

    protected SuspendBlock(int arity, ResumeHandle completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public ResumeHandle create(Object value, ResumeHandle completion) {
        throw new UnsupportedOperationException("create(value, ResumeHandle) is not supported by " + getClass().getName());
    }

    public Completion create(Object value, Completion completion) {
        return (Completion) create(value, (ResumeHandle) completion);
    }

    /** Starts the block; returns its value or COROUTINE_SUSPENDED. */
    public abstract Object invoke(Object value, Object completion);

    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == a_2.COROUTINE_SUSPENDED) {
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
