package u8;

import java.util.concurrent.atomic.AtomicReference;

/** A state holder whose value is changed by compare-and-set; null is kept as v8.b_2.b. */
public final class p0_2 {
    private final AtomicReference<Object> value;

    public p0_2(Object initial) {
        value = new AtomicReference<>(initial == null ? v8.b_2.b : initial);
    }

    /** The current value. */
    public Object h() {
        Object current = value.get();
        return current == v8.b_2.b ? null : current;
    }

    /** Sets update when the value is still expected (both given with null as v8.b_2.b). */
    public boolean j(Object expected, Object update) {
        return value.compareAndSet(expected, update);
    }
}
