package coroutines;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A scope's context: its elements (supervisor, exception handler, ...), one per element class. */
public class Scope {
    public final Map<Class<?>, Object> elements;

    public Scope(Map<Class<?>, Object> elements) {
        this.elements = Collections.unmodifiableMap(new LinkedHashMap<>(elements));
    }

    public Scope context() {
        return this;
    }

    /** A new context with element added, replacing one of the same class. */
    public Scope plus(Object element) {
        Map<Class<?>, Object> merged = new LinkedHashMap<>(elements);
        merged.put(element.getClass(), element);
        return new Scope(merged);
    }

    public <T> T get(Class<T> key) {
        return key.cast(elements.get(key));
    }
}
