package app.camera.image;

/** The one key of DataStoreElement. */
public final class DataStoreElementKey implements kotlin.coroutines.CoroutineContext.Key {
    public static final DataStoreElementKey INSTANCE = new DataStoreElementKey();

    private DataStoreElementKey() {
    }
}
