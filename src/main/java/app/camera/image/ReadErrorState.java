package app.camera.image;

/** The last read failed with error. */
public final class ReadErrorState extends DataState {
    public final Throwable error;

    public ReadErrorState(Throwable error, int version) {
        super(version);
        this.error = error;
    }
}
