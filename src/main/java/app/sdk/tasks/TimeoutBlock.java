package app.sdk.tasks;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import async.Builders;
import continuation.Completion;
import continuation.ResumeHandle;
import coroutine.SuspendBlock;
import functions.UnaryFunction;
import java.util.concurrent.atomic.AtomicBoolean;
import result.ResultChecks;

/**
 * Runs block (a suspend function taking its continuation) and gives its value, or null when it
 * has not finished within durationMs.
 */
public final class TimeoutBlock extends SuspendBlock {
    public final UnaryFunction block;
    public final long durationMs;
    private final AtomicBoolean finished = new AtomicBoolean();
    private volatile int label;

    public TimeoutBlock(ExecutorHub hub, UnaryFunction block, long durationMs, ResumeHandle completion) {
        super(2, completion);
        this.block = block;
        this.durationMs = durationMs;
    }

    @Override
    public ResumeHandle create(Object value, ResumeHandle completion) {
        return new TimeoutBlock(null, block, durationMs, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultChecks.throwIfFailure(result);
        if (label != 0) {
            return result;
        }
        label = 1;
        // Whichever comes first, the block's value or the timeout's null, resumes this block.
        Completion once = outcome -> {
            if (finished.compareAndSet(false, true)) {
                resumeWith(outcome);
            }
        };
        Object value = block.invoke(once);
        if (value != CoroutineSingletons.COROUTINE_SUSPENDED) {
            finished.set(true);
            return value;
        }
        Builders.schedule(durationMs, () -> once.resumeWith(null));
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
