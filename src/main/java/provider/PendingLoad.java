package provider;

/** A font load that finishes once, handing its step's work to the waiting caller. */
public final class PendingLoad {
    private final Runnable step;
    private boolean finished;

    public PendingLoad(Runnable step) {
        this.step = step;
    }

    public synchronized void finish() {
        if (!finished) {
            finished = true;
            step.run();
        }
    }
}
