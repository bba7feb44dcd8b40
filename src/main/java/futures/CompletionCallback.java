package futures;

/** Told once whether a surface output arrived or failed. */
public interface CompletionCallback {
    void onSurfaceOutput(Object output);

    void onFailure(Throwable error);
}
