package app.ble.util;

import java.util.concurrent.Callable;

/** Maps an arrived frame to a FrameRecord with the pipeline's rotation, and ends its wait entry. */
public final class FrameResultTask implements Callable<Object> {
    public final results.FrameResult frameResult;
    public final CapturePipeline owner;

    public FrameResultTask(results.FrameResult frameResult, CapturePipeline owner) {
        this.frameResult = frameResult;
        this.owner = owner;
    }

    @Override
    public Object call() {
        capture.CaptureTag tag = frameResult.request.tag();
        owner.release(tag);
        return new FrameRecord(tag, frameResult.captureResult.getFrameNumber(), owner.targetRotation, frameResult.captureResult);
    }
}
