package base;

import functions.NullaryFunction;

/** Computes its value once, on first use, under a lock. */
public class LazyValue {
    private NullaryFunction initializer;
    private Object value;

    public LazyValue(NullaryFunction initializer) {
        this.initializer = initializer;
    }

    /** Whether the value has been computed. */
    public synchronized boolean isSet() {
        return initializer == null;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
