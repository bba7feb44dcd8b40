package channel;

/** A method call's result that completes once with its prepared value. */
public final class MethodResult {
    private final Runnable reply;
    private boolean completed;

    public MethodResult(Runnable reply) {
        this.reply = reply;
    }

    public synchronized void complete() {
        if (!completed) {
            completed = true;
            reply.run();
        }
    }
}
