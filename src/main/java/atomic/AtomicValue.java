/*
 * An atomic object reference; value() reads the current value, as get() does.
 */
package atomic;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicValue extends AtomicReference<Object> {
    public AtomicValue(Object initial) {
        super(initial);
    }

    public Object value() {
        return get();
    }
}
