package async;

import adapters.FutureAdapter;

import completion.Completer;

import java.util.concurrent.CancellationException;
import java.util.function.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 9: completes a Completer when a job ends. Other kinds: maps a value through a Function into a future. */
public final class ResultMapper implements Function1<Throwable, Unit> {
    public final int kind;
    public final Object target;

    public ResultMapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Throwable cause) {
        Completer completer = (Completer) target;
        if (cause == null) {
            completer.set(null);
        } else if (cause instanceof CancellationException) {
            completer.setCancelled();
        } else {
            completer.setException(cause);
        }
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public Object map(Object value) {
        Function<Object, Object> function = (Function<Object, Object>) target;
        return FutureAdapter.getFuture(completer -> {
            completer.set(function.apply(value));
            return "map";
        });
    }
}
