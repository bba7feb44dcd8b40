package camera;

/** Holds the active request and at most one pending request behind it. */
public final class RequestQueue {
    public final Object lock = new Object();
    public PendingRequest activeRequest;
    public PendingRequest pendingRequest;

    public void submit(PendingRequest request) {
        synchronized (lock) {
            activeRequest = request;
        }
        request.action.run();
    }
}
