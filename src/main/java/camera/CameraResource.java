/*
 * A resource that only records being closed, in a volatile flag.
 */
package camera;

public class CameraResource {
    public volatile boolean closed;

    public void close() {
        closed = true;
    }
}
