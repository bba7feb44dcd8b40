package preview;

import camera.DeferredTask;

/** The lifecycle of a preview; update ends it, once, after closed is set. */
public final class PreviewLifecycle {
    private final DeferredTask end;
    public volatile boolean closed;

    public PreviewLifecycle(Runnable onEnd) {
        this.end = new DeferredTask(onEnd);
    }

    public void update() {
        if (closed) {
            end.execute();
        }
    }
}
