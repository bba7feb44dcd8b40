package app.ble.util;

/** Hears when a capture session completes a capture, and when its counts are reset. */
public interface SessionListener {
    void onCaptureCompleted(CaptureSession session);

    void reset();
}
