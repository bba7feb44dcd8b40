package camera;

import androidx.camera.core.impl.p2_2;

/** A use case attached to the camera, with the session config it needs. */
public final class CameraUseCase {
    public final p2_2 sessionConfig;

    public CameraUseCase(p2_2 sessionConfig) {
        this.sessionConfig = sessionConfig;
    }
}
