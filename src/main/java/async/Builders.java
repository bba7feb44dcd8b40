package async;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import continuation.Completion;
import coroutine.SuspendBlock;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import result.ResultChecks;

/** Starts suspend blocks. The context and flags arguments are accepted as callers pass them. */
public final class Builders {
    private static ScheduledExecutorService timer;

    private Builders() {
    }

    /** Runs block on dispatcher and waits on this thread for its value. */
    public static Object runBlocking(Dispatcher dispatcher, SuspendBlock block) throws InterruptedException {
        Scope scope = new Scope(dispatcher);
        PendingResult result = new PendingResult();
        dispatcher.dispatch(() -> start(block, scope, result));
        return result.await();
    }

    public static Work launch(Scope scope, Object context, SuspendBlock block, int flags) {
        return startAsync(scope, context, block, flags);
    }

    public static PendingResult startAsync(Scope scope, Object context, SuspendBlock block, int flags) {
        PendingResult result = new PendingResult();
        scope.dispatcher.dispatch(() -> start(block, scope, result));
        return result;
    }

    public static Work completedWith(Object value) {
        Work work = new PendingResult();
        work.complete(value);
        return work;
    }

    /** Runs block in scope; a value or a thrown exception goes to completion, a suspension waits. */
    public static void start(SuspendBlock block, Scope scope, Completion completion) {
        Object outcome;
        try {
            outcome = block.invoke(scope, completion);
        } catch (Throwable thrown) {
            outcome = ResultChecks.failure(thrown);
        }
        if (outcome != CoroutineSingletons.COROUTINE_SUSPENDED) {
            completion.resumeWith(outcome);
        }
    }

    /** Runs task once after delayMs on a shared daemon timer thread. */
    public static synchronized void schedule(long delayMs, Runnable task) {
        if (timer == null) {
            ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, runnable -> {
                Thread thread = new Thread(runnable, "async-timer");
                thread.setDaemon(true);
                return thread;
            });
            timer = executor;
        }
        timer.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }
}
