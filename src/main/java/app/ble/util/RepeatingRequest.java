package app.ble.util;

import android.hardware.camera2.CaptureRequest;

/** A repeating request, kept as its builder so that parameter updates can rebuild it. */
public final class RepeatingRequest {
    public final CaptureRequest.Builder builder;

    public RepeatingRequest(CaptureRequest.Builder builder) {
        this.builder = builder;
    }
}
