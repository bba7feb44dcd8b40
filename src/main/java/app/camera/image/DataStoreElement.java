/*
 * Marks a coroutine context as running an update of a DataStoreImpl, and links to the element of
 * any enclosing update through parent. Every element reports the same DataStoreElementKey, so
 * adding one to a context replaces the outer element, which then stays reachable only through
 * parent. propagateUpdate walks that chain, so a nested update of a store that is already being
 * updated fails, while a nested update of a different store goes ahead.
 */
package app.camera.image;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class DataStoreElement implements CoroutineContext.Element {
    public final DataStoreElement parent;
    public final DataStoreImpl store;
    public DataStoreElement(DataStoreElement parent, DataStoreImpl dataStore) {
        this.parent = parent;
        this.store = dataStore;
    }

    @Override
    public final Object fold(Object obj, Function2 operation) {
        // A single element folds with one call of operation on itself.
        return operation.invoke(obj, this);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    /**
     * Walks up the parent chain. Only a match on the same store instance reaches p7.Errors.illegalState; with no
     * match it returns silently.
     */
    public final void propagateUpdate(DataStoreImpl dataStore) {
        // Stores are compared by identity, so two separate instances never match even if they hold
        // the same data.
        if (store != dataStore) {
            DataStoreElement parentElement = parent;
            if (parentElement != null) {
                parentElement.propagateUpdate(dataStore);
                return;
            }
            return;
        }
        p7.Errors.illegalState("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return DataStoreElementKey.INSTANCE;
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.DefaultImpls.plus(this, context);
    }
}
