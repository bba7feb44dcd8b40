package coroutine;

import continuation.Completion;
import continuation.ResumeHandle;
import continuations.ContinuationFrame;

/**
 * Base of the suspend blocks: invoke(value, completion) creates a copy bound to completion and
 * runs its invokeSuspend. A body that returns COROUTINE_SUSPENDED is resumed later through
 * resumeWith, which runs invokeSuspend again and hands a finished value on to the completion.
 */
public abstract class SuspendBlock extends ContinuationFrame implements Completion {
    /** arity, the block's number of arguments, is not kept. */
    protected SuspendBlock(int arity, ResumeHandle completion) {
        super(completion);
    }

    public ResumeHandle create(Object value, ResumeHandle completion) {
        throw new UnsupportedOperationException("create(value, ResumeHandle) is not supported by " + getClass().getName());
    }

    public Completion create(Object value, Completion completion) {
        return (Completion) create(value, (ResumeHandle) completion);
    }

    /** Starts a copy of the block bound to completion; returns its value or COROUTINE_SUSPENDED. */
    public Object invoke(Object value, Object completion) {
        return ((SuspendBlock) create(value, (ResumeHandle) completion)).invokeSuspend(base.UnitValue.INSTANCE);
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    protected final Object resumeStep(Object result) {
        return invokeSuspend(result);
    }
}
