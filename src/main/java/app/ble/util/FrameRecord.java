/*
 * One captured frame: its capture tag, camera frame number, the pipeline's target rotation at
 * mapping time, and the camera2 result.
 */
package app.ble.util;

import android.hardware.camera2.CaptureResult;

/** A captured frame as the pipeline hands it back. */
public final class FrameRecord {
    public final capture.CaptureTag tag;
    public final long frameNumber;
    public final int rotation;
    public final CaptureResult result;

    public FrameRecord(capture.CaptureTag tag, long frameNumber, int rotation, CaptureResult result) {
        this.tag = tag;
        this.frameNumber = frameNumber;
        this.rotation = rotation;
        this.result = result;
    }
}
