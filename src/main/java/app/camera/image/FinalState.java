package app.camera.image;

/** The store has ended; every later call fails with error. */
public final class FinalState extends DataState {
    public final Throwable error;

    public FinalState(Throwable error) {
        super(Integer.MAX_VALUE);
        this.error = error;
    }
}
