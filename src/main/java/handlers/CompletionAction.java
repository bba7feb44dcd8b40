package handlers;

import functions.UnaryFunction;
import java.util.List;
import surfaces.SurfaceReferences;

/** Kind 12: a surface setup that failed gives back the use counts it took on its surfaces. */
public final class CompletionAction implements UnaryFunction {
    public final int kind;
    public final Object target;

    public CompletionAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object cause) {
        if (kind == 12 && cause != null) {
            SurfaceReferences.decrementAll((List) target);
        }
        return base.UnitValue.INSTANCE;
    }
}
