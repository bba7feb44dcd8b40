package app.sdk.tasks;

import app.tasks.ThreadSupplier;
import functions.NullaryFunction;

/** Kind 0: produces the thread supplier's resource (a Handler or an Executor) when first asked. */
public final class FactorySupplier implements NullaryFunction {
    public final ThreadSupplier supplier;

    public FactorySupplier(int kind, ThreadSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object invoke() {
        return supplier.produce();
    }
}
