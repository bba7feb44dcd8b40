package pipeline;

import java.util.concurrent.atomic.AtomicBoolean;

import continuation.ResumeHandle;
import result.ResultChecks;

/** Runs a frame task once on its pipeline context's executor; its result can be awaited. */
public final class FrameJob extends coroutines.PendingResult {
    public final app.ble.util.PipelineContext context;
    public final app.ble.util.FrameResultTask task;
    private final AtomicBoolean started = new AtomicBoolean();

    public FrameJob(app.ble.util.PipelineContext context, app.ble.util.FrameResultTask task) {
        this.context = context;
        this.task = task;
    }

    public void start() {
        if (started.compareAndSet(false, true)) {
            context.executor.execute(() -> {
                try {
                    complete(task.call());
                } catch (Throwable e) {
                    complete(ResultChecks.failure(e));
                }
            });
        }
    }

    /** Starts the job if it has not started, then waits for it. */
    @Override
    public Object await(ResumeHandle frame) {
        start();
        return super.await(frame);
    }
}
