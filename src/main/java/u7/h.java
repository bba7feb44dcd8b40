package u7;

import java.util.function.Supplier;

/** A value made on first use. */
public final class h extends base.LazyValue {
    public h(Supplier<?> initializer) {
        super(initializer::get);
    }

    /** Whether the value has been made. */
    public boolean a() {
        return isSet();
    }
}
