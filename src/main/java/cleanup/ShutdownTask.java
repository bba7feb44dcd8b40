package cleanup;

import java.util.concurrent.Executor;

/** A shutdown step that runs on its own executor; done is set once the step has finished. */
public final class ShutdownTask {
    public final Executor executor;
    public final Runnable step;
    public volatile boolean done;

    public ShutdownTask(Executor executor, Runnable step) {
        this.executor = executor;
        this.step = step;
    }
}
