package async;

import java.util.concurrent.Executor;

/** Runs started and resumed work on its executor; a null executor runs it on the calling thread. */
public class Dispatcher {
    public final Executor executor;

    public Dispatcher(Executor executor) {
        this.executor = executor;
    }

    public void dispatch(Runnable task) {
        if (executor == null) {
            task.run();
        } else {
            executor.execute(task);
        }
    }
}
