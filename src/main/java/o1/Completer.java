package o1;

/** Completes one future with a value or an error. */
public final class Completer {
    public final p0.CompleterFuture future;

    public Completer(p0.CompleterFuture future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable error) {
        return future.setException(error);
    }
}
