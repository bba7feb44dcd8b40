package app.camera.image;

import java.io.Serializable;
import java.util.Iterator;

public final class IteratorContinuation extends b8.c_2 {
    public Object value;
    public Iterator iterator;
    public Serializable current;
    public int state;
    public IteratorContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object k(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return p4.a_2.g(null, null, this);
    }
}
