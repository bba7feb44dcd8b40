package capture;

/** The camera half of a ConfigPair; it carries nothing that the app reads. */
public final class CameraOptions {
}
