package support;

import java.util.concurrent.CompletableFuture;

import a8.a_2;
import cleanup.ShutdownTask;

/** The suspend block of a shutdown: it runs the task's step on the task's executor and suspends. */
public final class SuspendBlock {
    public final Object target;
    public final Object completion;
    public final int kind;

    public SuspendBlock(Object target, Object completion, int kind) {
        this.target = target;
        this.completion = completion;
        this.kind = kind;
    }

    /** Returns the result, or COROUTINE_SUSPENDED when it completes the continuation later. */
    public Object invoke(CompletableFuture<Object> continuation) {
        ShutdownTask task = (ShutdownTask) target;
        task.executor.execute(() -> {
            try {
                task.step.run();
                task.done = true;
                continuation.complete(null);
            } catch (Throwable error) {
                continuation.completeExceptionally(error);
            }
        });
        return a_2.COROUTINE_SUSPENDED;
    }
}
