package requests;

import androidx.camera.core.ImageCaptureException;

/** A capture request that failed, with the reason. */
public final class CaptureFailure {
    public final int requestId;
    public final ImageCaptureException exception;

    public CaptureFailure(int requestId, ImageCaptureException exception) {
        this.requestId = requestId;
        this.exception = exception;
    }
}
