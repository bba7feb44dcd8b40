package camera;

/** A step put off until execute runs it, once. */
public class DeferredTask {
    private final Runnable step;
    private boolean done;

    public DeferredTask(Runnable step) {
        this.step = step;
    }

    public synchronized void execute() {
        if (!done) {
            done = true;
            step.run();
        }
    }
}
