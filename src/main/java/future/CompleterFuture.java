package future;

/** The future that runWithResult hands out; cancelling it tells the work through the completer's cancellation future. */
public final class CompleterFuture extends PendingFuture {
    public final FutureCompleter completer;

    public CompleterFuture(FutureCompleter completer) {
        this.completer = completer;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (!super.cancel(mayInterruptIfRunning)) {
            return false;
        }
        completer.cancellationFuture.set(null);
        return true;
    }
}
