package u8;

import java.util.concurrent.atomic.AtomicReference;

/** A state holder whose value is changed by compare-and-set; null is kept as v8.NullSurrogate.NULL. */
public final class MutableStateFlow {
    private final AtomicReference<Object> value;

    public MutableStateFlow(Object initial) {
        value = new AtomicReference<>(initial == null ? v8.NullSurrogate.NULL : initial);
    }

    /** The current value. */
    public Object getValue() {
        Object current = value.get();
        return current == v8.NullSurrogate.NULL ? null : current;
    }

    /** Sets update when the value is still expected (both given with null as v8.NullSurrogate.NULL). */
    public boolean compareAndSet(Object expected, Object update) {
        return value.compareAndSet(expected, update);
    }
}
