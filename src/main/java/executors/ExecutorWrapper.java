package executors;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** Runs its tasks one at a time, in order, on the wrapped executor; a failing task does not stop the next. */
public final class ExecutorWrapper implements Executor {
    private final Executor executor;
    private CompletableFuture<Void> last = CompletableFuture.completedFuture(null);

    public ExecutorWrapper(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        last = last.exceptionally(error -> null).thenRunAsync(task, executor);
    }
}
