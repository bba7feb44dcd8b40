package camera;

/** The camera a registry binding is attached to. */
public final class CameraHandle {
    public final String cameraId;

    public CameraHandle(String cameraId) {
        this.cameraId = cameraId;
    }
}
