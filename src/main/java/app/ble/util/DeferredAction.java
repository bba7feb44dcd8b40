/*
 * Holds one frame callback and its arguments, so the call can run later as a Runnable.
 */
package app.ble.util;

public final class DeferredAction implements Runnable {
    public final int actionType;
    public final capture.FrameListener callback;
    public final capture.RequestMetadata frameInfo;
    public final long timestamp;
    public final results.FrameInfo result;

    /**
     * The last argument selects the callback: 0 makes run call onCaptureProgressed, and any other
     * value, for example 1, calls onCaptureResult with the same metadata, timestamp and result.
     */
    public DeferredAction(capture.FrameListener listener, capture.RequestMetadata metadata, long timestamp, results.FrameInfo frameResult, int i) {
        this.actionType = i;
        this.callback = listener;
        this.frameInfo = metadata;
        this.timestamp = timestamp;
        this.result = frameResult;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                this.callback.onCaptureProgressed(this.frameInfo, this.timestamp, this.result);
                return;
            default:
                this.callback.onCaptureResult(this.frameInfo, this.timestamp, this.result);
                return;
        }
    }
}
