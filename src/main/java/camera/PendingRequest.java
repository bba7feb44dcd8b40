package camera;

/** A request waiting in a RequestQueue; submitting it runs its action. */
public final class PendingRequest {
    public final Runnable action;

    public PendingRequest(Runnable action) {
        this.action = action;
    }
}
