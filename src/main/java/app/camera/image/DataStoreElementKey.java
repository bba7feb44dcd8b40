package app.camera.image;

/** The one key of DataStoreElement. */
public final class DataStoreElementKey implements z7.f_2 {
    public static final DataStoreElementKey INSTANCE = new DataStoreElementKey();

    private DataStoreElementKey() {
    }
}
