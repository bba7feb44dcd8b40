package provider;

/** A font load that finishes once, handing its step's work to the waiting caller. */
public final class PendingLoad extends camera.DeferredTask {
    public PendingLoad(Runnable step) {
        super(step);
    }

    public void finish() {
        execute();
    }
}
