package app.camera.image;

public final class UpdateDataContinuation extends b8.c_2 {
    public int state;
    public Object value;
    public kotlin.jvm.internal.Ref.ObjectRef store;
    public final DataStoreImpl owner;
    public UpdateDataContinuation(DataStoreImpl dataStore, b8.c_2 completion) {
        super(completion);
        this.owner = dataStore;
    }

    @Override
    public final Object k(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.readState(null, false, this);
    }
}
