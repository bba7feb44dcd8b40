package atomic;

import java.util.concurrent.atomic.AtomicInteger;

/** A thread-safe counter that can be reset to zero. */
public final class AtomicCounter extends AtomicInteger {
    public AtomicCounter(int initial) {
        super(initial);
    }

    public void clear() {
        set(0);
    }
}
