package camera;

import androidx.camera.core.impl.SessionConfig;

/** A use case attached to the camera, with the session config it needs. */
public final class CameraUseCase {
    public final SessionConfig sessionConfig;

    public CameraUseCase(SessionConfig sessionConfig) {
        this.sessionConfig = sessionConfig;
    }
}
