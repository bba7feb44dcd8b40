package posting;

import recreate.RecreationCallbacks;

/** A task posted to the main handler. Kind 5 hands the relaunched activity's token to its callbacks. */
public final class PostedTask implements Runnable {
    public final Object target;
    public final Object value;

    public PostedTask(int kind, Object target, Object value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        ((RecreationCallbacks) target).token = value;
    }
}
