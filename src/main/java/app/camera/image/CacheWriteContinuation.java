/*
 * Keeps the locals of StorageConnection.write across suspension so the write can resume.
 * invokeSuspend saves the resumed result in input, not value, then calls write on the fixed owner
 * again with this object.
 */
package app.camera.image;

public final class CacheWriteContinuation extends b8.BaseContinuation {
    public StorageConnection connection;
    public Object item;
    public Object value;
    public WriteScope cache;
    public int state;
    public final StorageConnection owner;
    public Object input;

    public CacheWriteContinuation(StorageConnection storageConnection, b8.BaseContinuation completion) {
        super(completion);
        this.owner = storageConnection;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // The sign bit tells write that it is being resumed with this continuation, not started
        // anew.
        this.state |= Integer.MIN_VALUE;
        return owner.write(null, this);
    }
}
