/*
 * Key for looking up a DataStoreElement in a coroutine context, so readState can find the update
 * running around it.
 */
package app.camera.image;

import kotlin.coroutines.CoroutineContext;

/** The one key of DataStoreElement. */
public final class DataStoreElementKey implements CoroutineContext.Key {
    public static final DataStoreElementKey INSTANCE = new DataStoreElementKey();

    /**
     * Private, so INSTANCE stays the only key.
     */
    private DataStoreElementKey() {
    }
}
