package camera;

/** The camera a registry binding is attached to. */
public final class CameraHandle {
}
