package results;

import android.hardware.camera2.CaptureResult;

/** A frame's camera2 result with the request it answers. */
public final class FrameResult {
    public final capture.RequestMetadata request;
    public final CaptureResult captureResult;

    public FrameResult(capture.RequestMetadata request, CaptureResult captureResult) {
        this.request = request;
        this.captureResult = captureResult;
    }
}
