package cleanup;

import java.util.concurrent.Executor;

/** A shutdown step that runs on its own executor. */
public final class ShutdownTask {
    public final Executor executor;
    public final Runnable step;

    public ShutdownTask(Executor executor, Runnable step) {
        this.executor = executor;
        this.step = step;
    }
}
