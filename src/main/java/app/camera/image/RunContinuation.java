package app.camera.image;

public final class RunContinuation extends b8.c_2 {
    public Object item;
    public DataStoreImpl store;
    public j8.q_2 mutex;
    public Object value;
    public Object element;
    public int state;
    public final DataInitializer owner;
    public Object input;
    public RunContinuation(DataInitializer initializer, b8.c_2 completion) {
        super(completion);
        this.owner = initializer;
    }

    @Override
    public final Object k(Object obj) {
        this.input = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.initialize(null, this);
    }
}
