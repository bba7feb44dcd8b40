package control;

/** Starts a camera graph; callers hold lock around start(). */
public class GraphController {
    public final Object lock = new Object();
    public volatile boolean started;

    public void start() {
        started = true;
    }
}
