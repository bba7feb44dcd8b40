package app.camera.image;

/**
 * Context element that links each nested updateData call to its parent through a chain.
 */
public final class DataStoreElement implements z7.e_2 {
    public final DataStoreElement parent;
    public final DataStoreImpl store;
    public DataStoreElement(DataStoreElement parent, DataStoreImpl dataStore) {
        this.parent = parent;
        this.store = dataStore;
    }

    @Override
    public final Object D(Object obj, i8.p_2 operation) {
        return operation.e(obj, this);
    }

    @Override
    public final z7.g_2 H(z7.f_2 key) {
        return p4.e_2.k(this, key);
    }

    /**
     * Walks up the parent chain. Only a match on the same store instance reaches p7.d.q; with no
     * match it returns silently.
     */
    public final void propagateUpdate(DataStoreImpl dataStore) {
        if (store != dataStore) {
            DataStoreElement parentElement = parent;
            if (parentElement != null) {
                parentElement.propagateUpdate(dataStore);
                return;
            }
            return;
        }
        p7.d.q("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
    }

    @Override
    public final z7.f_2 getKey() {
        // Every element shares one key, so a context holds only the innermost one, and outer ones
        // are reached through parent.
        return DataStoreElementKey.INSTANCE;
    }

    @Override
    public final z7.e_2 t(z7.f_2 key) {
        return p4.e_2.f(this, key);
    }

    @Override
    public final z7.g_2 w(z7.g_2 context) {
        return p4.e_2.l(this, context);
    }
}
