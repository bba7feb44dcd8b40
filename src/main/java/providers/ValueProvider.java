package providers;

import base.LazyValue;
import java.util.function.Supplier;

/** Makes its value on first use and keeps it. */
public final class ValueProvider {
    private final LazyValue value;

    public ValueProvider(Supplier<Object> factory) {
        this.value = new LazyValue(factory::get);
    }

    public Object get() {
        return value.getValue();
    }
}
