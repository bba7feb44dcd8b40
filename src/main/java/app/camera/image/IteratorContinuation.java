/*
 * Carries the iterator and current element of p4.Migrations.runCleanUps across suspension. It has
 * no owner: invokeSuspend re-enters with null arguments and this object, with the sign bit marking
 * a resume.
 */
package app.camera.image;

import java.io.Serializable;
import java.util.Iterator;
import kotlin.coroutines.Continuation;

public final class IteratorContinuation extends b8.BaseContinuation {
    public Object value;
    public Iterator iterator;
    public Serializable current;
    public int state;
    public IteratorContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return p4.Migrations.runCleanUps(null, null, this);
    }
}
