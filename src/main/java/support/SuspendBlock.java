package support;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import cleanup.ShutdownTask;
import continuation.ResumeHandle;
import result.ResultChecks;

/** The suspend block of a shutdown: it runs the task's step on the task's executor and suspends until the step ends. */
public final class SuspendBlock extends coroutine.SuspendBlock {
    public final Object target;

    /** kind is not kept. */
    public SuspendBlock(Object target, Object completion, int kind) {
        super(1, (ResumeHandle) completion);
        this.target = target;
    }

    @Override
    public ResumeHandle create(Object value, ResumeHandle completion) {
        return new SuspendBlock(target, completion, 0);
    }

    /** Returns the result, or COROUTINE_SUSPENDED while the step runs; the step's end resumes it. */
    @Override
    public Object invokeSuspend(Object result) {
        ShutdownTask task = (ShutdownTask) target;
        task.executor.execute(() -> {
            Object outcome = null;
            try {
                task.step.run();
            } catch (Throwable error) {
                outcome = ResultChecks.failure(error);
            }
            completion.resumeWith(outcome);
        });
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
