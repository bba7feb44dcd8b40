package u7;

import java.util.function.Supplier;

/** A value made on first use. */
public final class h {
    private Supplier<?> initializer;
    private Object value;

    public h(Supplier<?> initializer) {
        this.initializer = initializer;
    }

    /** Whether the value has been made. */
    public synchronized boolean a() {
        return initializer == null;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.get();
            initializer = null;
        }
        return value;
    }
}
