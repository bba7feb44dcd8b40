package processor;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/** Runs a surface processor's calls on its executor until it is released. */
public final class SurfaceProcessorProxy {
    public final Executor executor;
    public final Consumer<Object> processor;
    public final AtomicBoolean released = new AtomicBoolean();

    public SurfaceProcessorProxy(Executor executor, Consumer<Object> processor) {
        this.executor = executor;
        this.processor = processor;
    }

    /** Runs task on the executor; if the executor refuses it, onFailure runs instead. */
    public void execute(Runnable task, Runnable onFailure) {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            diagnostics.Logger.error("SurfaceProcessor", "Unable to execute the processor call.", e);
            onFailure.run();
        }
    }

    public void release() {
        released.set(true);
    }
}
