package async;

import adapters.FutureAdapter;

import completion.Completer;

import java.util.concurrent.CancellationException;
import java.util.function.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Completes a Completer when a job ends (invoke, kind 9), or maps a value through a Function into
 * a future (map, other kinds). The kind argument only names the use and is not kept.
 */
public final class ResultMapper implements Function1<Throwable, Unit> {
    public final Object target;

    public ResultMapper(int kind, Object target) {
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
