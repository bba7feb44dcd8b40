/*
 * Keeps the locals of DataStoreImpl.readState across suspension. invokeSuspend saves the resumed
 * result and re-enters the owner's readState with null, false and this continuation, with the sign
 * bit in state marking a resume.
 */
package app.camera.image;

import kotlin.jvm.internal.Ref;

public final class UpdateDataContinuation extends b8.BaseContinuation {
    public int state;
    public Object value;
    public Ref.ObjectRef store;
    public final DataStoreImpl owner;
    public UpdateDataContinuation(DataStoreImpl dataStore, b8.BaseContinuation completion) {
        super(completion);
        this.owner = dataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.readState(null, false, this);
    }
}
