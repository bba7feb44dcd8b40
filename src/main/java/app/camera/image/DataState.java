package app.camera.image;

/** A state of a data store's cached data; a newer version replaces loaded data. */
public abstract class DataState {
    public final int version;

    protected DataState(int version) {
        this.version = version;
    }
}
