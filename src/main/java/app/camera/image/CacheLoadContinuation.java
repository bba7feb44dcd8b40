/*
 * Keeps the locals of StorageConnection.read across suspension so the read can resume where it
 * stopped. invokeSuspend saves the resumed result in value and calls read on the fixed owner again
 * with this object.
 */
package app.camera.image;

public final class CacheLoadContinuation extends b8.BaseContinuation {
    public StorageConnection cache;
    public boolean loaded;
    public ReadScope scope;
    public Object value;
    public int state;
    public final StorageConnection owner;

    public CacheLoadContinuation(StorageConnection connection, b8.BaseContinuation completion) {
        super(completion);
        this.owner = connection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting the sign bit marks the call as a resume of this continuation rather than a fresh
        // read.
        this.state |= Integer.MIN_VALUE;
        return owner.read(null, this);
    }
}
