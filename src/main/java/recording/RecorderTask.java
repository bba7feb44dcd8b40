package recording;

/** A recorder step that other steps wait on: runPending marks it done and runs its listeners. */
public final class RecorderTask extends future.PendingFuture {
    /** A second call does nothing. */
    public void runPending() {
        set(null);
    }
}
