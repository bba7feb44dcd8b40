package state;

/** One output stream of a camera graph. */
public class StreamHandle {
    public final Object id;
    public volatile boolean stopped;

    public StreamHandle(Object id) {
        this.id = id;
    }

    public void stop() {
        stopped = true;
    }

    @Override
    public String toString() {
        return "Stream-" + id;
    }
}
