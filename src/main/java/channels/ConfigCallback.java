package channels;

/** A new instance made for the other side of the channel by a CameraControlHost. */
public final class ConfigCallback {
    public final CameraControlHost host;

    public ConfigCallback(CameraControlHost host) {
        this.host = host;
    }
}
