/*
 * A camera frame with its timestamp. close only marks it closed, and the flag is visible across
 * threads.
 */
package camera;

/** One camera frame. */
public final class ImageProxy {
    public final long timestamp;
    public volatile boolean closed;

    public ImageProxy(long timestamp) {
        this.timestamp = timestamp;
    }

    public void close() {
        closed = true;
    }
}
