package p0;

/** Told the outcome of a future. */
public interface FutureCallback {
    void onFailure(Throwable error);

    void onSuccess(Object value);
}
