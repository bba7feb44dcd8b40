package loaders;

import java.util.function.LongFunction;

/** Loads a value by a numeric key. */
public final class LongLoader {
    private final LongFunction<Object> loader;

    public LongLoader(LongFunction<Object> loader) {
        this.loader = loader;
    }

    public Object load(Long key) {
        return loader.apply(key);
    }
}
