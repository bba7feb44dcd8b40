package stream;

/** Controls a stream; update stops it, once, after stopped is set. */
public final class StreamController {
    private final Runnable onStop;
    private boolean ended;
    public volatile boolean stopped;

    public StreamController(Runnable onStop) {
        this.onStop = onStop;
    }

    public synchronized void update() {
        if (stopped && !ended) {
            ended = true;
            onStop.run();
        }
    }
}
