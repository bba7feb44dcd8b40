package tasks;

/** Kind 27 hands an output (arg) to a SurfaceProcessorProxy's processor (target). */
public final class BoundTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public BoundTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 27) {
            ((processor.SurfaceProcessorProxy) target).processor.accept(arg);
        }
    }
}
