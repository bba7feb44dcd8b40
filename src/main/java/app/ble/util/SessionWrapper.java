/*
 * Every CameraCaptureSession method is forwarded to whichever session the volatile field holds at
 * the moment of the call, so anyone holding the wrapper follows a session set later. While the
 * field is null, every method except close throws IllegalStateException, and close does nothing.
 */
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
    /**
     * Each call reads this once into a local, so a call is never split across two sessions if the
     * field is replaced while it runs.
     */
    public volatile CameraCaptureSession session;

    /**
     * Throws instead of returning null, so a call made before any session is set fails with a
     * clear message.
     */
    private CameraCaptureSession currentSession() {
        CameraCaptureSession current = session;
        if (current == null) {
            throw new IllegalStateException("No capture session yet");
        }
        return current;
    }

    @Override
    public CameraDevice getDevice() {
        return currentSession().getDevice();
    }

    @Override
    public void prepare(Surface surface) throws CameraAccessException {
        currentSession().prepare(surface);
    }

    @Override
    public void prepare(int maxCount, Surface surface) throws CameraAccessException {
        currentSession().prepare(maxCount, surface);
    }

    @Override
    public void tearDown(Surface surface) throws CameraAccessException {
        currentSession().tearDown(surface);
    }

    @Override
    public void finalizeOutputConfigurations(List<OutputConfiguration> configs) throws CameraAccessException {
        currentSession().finalizeOutputConfigurations(configs);
    }

    @Override
    public int capture(CaptureRequest request, CaptureCallback listener, Handler handler) throws CameraAccessException {
        return currentSession().capture(request, listener, handler);
    }

    @Override
    public int captureBurst(List<CaptureRequest> requests, CaptureCallback listener, Handler handler) throws CameraAccessException {
        return currentSession().captureBurst(requests, listener, handler);
    }

    @Override
    public int setRepeatingRequest(CaptureRequest request, CaptureCallback listener, Handler handler) throws CameraAccessException {
        return currentSession().setRepeatingRequest(request, listener, handler);
    }

    @Override
    public int setRepeatingBurst(List<CaptureRequest> requests, CaptureCallback listener, Handler handler) throws CameraAccessException {
        return currentSession().setRepeatingBurst(requests, listener, handler);
    }

    @Override
    public void stopRepeating() throws CameraAccessException {
        currentSession().stopRepeating();
    }

    @Override
    public void abortCaptures() throws CameraAccessException {
        currentSession().abortCaptures();
    }

    @Override
    public boolean isReprocessable() {
        return currentSession().isReprocessable();
    }

    @Override
    public Surface getInputSurface() {
        return currentSession().getInputSurface();
    }

    @Override
    public void close() {
        // A single read of the field; the closed session stays in it, so later calls still go to
        // that session.
        CameraCaptureSession current = session;
        if (current != null) {
            current.close();
        }
    }
}
