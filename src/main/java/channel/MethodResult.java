package channel;

/** A method call's result that completes once with its prepared value. */
public final class MethodResult extends camera.DeferredTask {
    public MethodResult(Runnable reply) {
        super(reply);
    }

    public void complete() {
        execute();
    }
}
