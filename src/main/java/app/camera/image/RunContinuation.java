/*
 * Holds the locals of DataInitializer.initialize, including the store and a j8.Mutex, across
 * suspension. invokeSuspend saves the resumed result in input and re-enters initialize with this
 * continuation, with the sign bit in state marking a resume.
 */
package app.camera.image;

public final class RunContinuation extends b8.BaseContinuation {
    public Object item;
    public DataStoreImpl store;
    public j8.Mutex mutex;
    public Object value;
    public Object element;
    public int state;
    public final DataInitializer owner;
    public Object input;
    public RunContinuation(DataInitializer initializer, b8.BaseContinuation completion) {
        super(completion);
        this.owner = initializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.initialize(null, this);
    }
}
