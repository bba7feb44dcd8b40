package future;

/** Completes the future of a runWithResult call; the work listens to cancellationFuture to learn of cancellation. */
public final class FutureCompleter {
    public CompleterFuture future;
    public PendingFuture cancellationFuture;
    public Object tag;

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable failure) {
        return future.setException(failure);
    }

    public boolean setCancelled() {
        return future.cancel(true);
    }
}
