package app.camera.image;

/** Data read from or written to the file. */
public final class LoadedState extends DataState {
    public final Object data;

    public LoadedState(Object data, int version) {
        super(version);
        this.data = data;
    }
}
