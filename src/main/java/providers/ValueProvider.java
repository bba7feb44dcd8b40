package providers;

import java.util.function.Supplier;

/** Makes its value on first use and keeps it. */
public final class ValueProvider {
    private final Supplier<Object> factory;
    private Object value;

    public ValueProvider(Supplier<Object> factory) {
        this.factory = factory;
    }

    public synchronized Object get() {
        if (value == null) {
            value = factory.get();
        }
        return value;
    }
}
