package o1;

/** Completes one future with a value or an error. */
public final class i_2 {
    public final p0.d future;

    public i_2(p0.d future) {
        this.future = future;
    }

    public boolean a(Object value) {
        return future.set(value);
    }

    public boolean c(Throwable error) {
        return future.setException(error);
    }
}
