package m2;

/** Hands each call on to action. */
public final class ForwardingFunction implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 action;

    public ForwardingFunction(kotlin.jvm.functions.Function2 action, kotlin.coroutines.Continuation completion, int kind) {
        this.action = action;
    }

    @Override
    public Object invoke(Object first, Object second) {
        return action.invoke(first, second);
    }
}
