package render;

/** One render step, run each time execute is called. */
public final class RenderTask {
    private final Runnable step;

    public RenderTask(Runnable step) {
        this.step = step;
    }

    public void execute() {
        step.run();
    }
}
