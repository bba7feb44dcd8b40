package preview;

/** The lifecycle of a preview; update ends it, once, after closed is set. */
public final class PreviewLifecycle {
    private final Runnable onEnd;
    private boolean ended;
    public volatile boolean closed;

    public PreviewLifecycle(Runnable onEnd) {
        this.onEnd = onEnd;
    }

    public synchronized void update() {
        if (closed && !ended) {
            ended = true;
            onEnd.run();
        }
    }
}
