/*
 * Wraps a Function2 and returns whatever action returns for each pair of arguments.
 */
package m2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Hands each call on to action. */
public final class ForwardingFunction implements Function2 {
    public final Function2 action;

    /**
     * Only action is kept; completion and kind are neither stored nor used.
     */
    public ForwardingFunction(Function2 action, Continuation completion, int kind) {
        this.action = action;
    }

    @Override
    public Object invoke(Object first, Object second) {
        return action.invoke(first, second);
    }
}
