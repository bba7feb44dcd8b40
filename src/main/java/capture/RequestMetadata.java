/*
 * Wraps a capture request so a frame's CaptureTag can be read.
 */
package capture;

import android.hardware.camera2.CaptureRequest;

/** The request that a frame belongs to. */
public final class RequestMetadata {
    public final CaptureRequest request;

    public RequestMetadata(CaptureRequest request) {
        this.request = request;
    }

    public CaptureTag tag() {
        // Gives null when there is no request or its tag is not a CaptureTag.
        Object tag = request == null ? null : request.getTag();
        return tag instanceof CaptureTag ? (CaptureTag) tag : null;
    }
}
