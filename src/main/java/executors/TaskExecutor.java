package executors;

import java.util.concurrent.Executor;

/** An executor that hands tasks to the one it wraps. */
public final class TaskExecutor implements Executor {
    private final Executor delegate;

    public TaskExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        delegate.execute(task);
    }
}
