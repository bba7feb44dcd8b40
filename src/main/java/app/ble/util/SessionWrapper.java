package app.ble.util;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.Handler;
import android.view.Surface;

import java.util.List;

/** The CameraCaptureSession that listeners are given: it forwards every call to the current session. */
public final class SessionWrapper extends CameraCaptureSession {
    public volatile CameraCaptureSession session;

    private CameraCaptureSession s() {
        CameraCaptureSession current = session;
        if (current == null) {
            throw new IllegalStateException("No capture session yet");
        }
        return current;
    }

    @Override
    public CameraDevice getDevice() {
        return s().getDevice();
    }

    @Override
    public void prepare(Surface surface) throws CameraAccessException {
        s().prepare(surface);
    }

    @Override
    public void prepare(int maxCount, Surface surface) throws CameraAccessException {
        s().prepare(maxCount, surface);
    }

    @Override
    public void tearDown(Surface surface) throws CameraAccessException {
        s().tearDown(surface);
    }

    @Override
    public void finalizeOutputConfigurations(List<OutputConfiguration> configs) throws CameraAccessException {
        s().finalizeOutputConfigurations(configs);
    }

    @Override
    public int capture(CaptureRequest request, CaptureCallback listener, Handler handler) throws CameraAccessException {
        return s().capture(request, listener, handler);
    }

    @Override
    public int captureBurst(List<CaptureRequest> requests, CaptureCallback listener, Handler handler) throws CameraAccessException {
        return s().captureBurst(requests, listener, handler);
    }

    @Override
    public int setRepeatingRequest(CaptureRequest request, CaptureCallback listener, Handler handler) throws CameraAccessException {
        return s().setRepeatingRequest(request, listener, handler);
    }

    @Override
    public int setRepeatingBurst(List<CaptureRequest> requests, CaptureCallback listener, Handler handler) throws CameraAccessException {
        return s().setRepeatingBurst(requests, listener, handler);
    }

    @Override
    public void stopRepeating() throws CameraAccessException {
        s().stopRepeating();
    }

    @Override
    public void abortCaptures() throws CameraAccessException {
        s().abortCaptures();
    }

    @Override
    public boolean isReprocessable() {
        return s().isReprocessable();
    }

    @Override
    public Surface getInputSurface() {
        return s().getInputSurface();
    }

    @Override
    public void close() {
        CameraCaptureSession current = session;
        if (current != null) {
            current.close();
        }
    }
}
