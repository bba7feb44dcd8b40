package async;

import java.util.function.Function;

/** Hands a value to the function it wraps. */
public final class Delegate {
    private final Function<Object, Object> function;

    public Delegate(Function<Object, Object> function) {
        this.function = function;
    }

    public Object handle(Object value) {
        return function.apply(value);
    }
}
