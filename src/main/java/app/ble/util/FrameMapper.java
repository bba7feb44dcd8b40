/*
 * Maps each frame result to a job launched on the owner pipeline's context, with the result and
 * owner wrapped in a task and enableCapture passed to the launcher unchanged.
 */
package app.ble.util;

public final class FrameMapper implements functions.Mapper {

    public final boolean enableCapture;
    public final CapturePipeline owner;

    public FrameMapper(CapturePipeline owner, boolean enableCapture) {
        this.owner = owner;
        this.enableCapture = enableCapture;
    }

    @Override
    public final Object mapFrame(Object obj) {
        results.FrameResult frameResult = (results.FrameResult) obj;
        // A null input throws here, before any task is built.
        frameResult.getClass();
        CapturePipeline owner = this.owner;
        FrameResultTask frameTask = new FrameResultTask(frameResult, owner);
        PipelineContext cameraConfigOptions = owner.context;
        frameResult.captureResult.getFrameNumber();
        return androidx.camera.core.impl.JobLauncher.launch(new pipeline.FrameJob(cameraConfigOptions, frameTask), this.enableCapture);
    }
}
