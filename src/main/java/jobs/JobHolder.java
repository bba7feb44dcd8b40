package jobs;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A job that ends once, normally (null cause) or with a cause; handlers run when it ends. */
public final class JobHolder {
    private final List<Function1<? super Throwable, Unit>> handlers = new ArrayList<>();
    private boolean completed;
    private Throwable cause;

    public void invokeOnCompletion(Function1<? super Throwable, Unit> handler) {
        synchronized (this) {
            if (!completed) {
                handlers.add(handler);
                return;
            }
        }
        handler.invoke(cause);
    }

    public boolean complete(Throwable cause) {
        List<Function1<? super Throwable, Unit>> toRun;
        synchronized (this) {
            if (completed) {
                return false;
            }
            completed = true;
            this.cause = cause;
            toRun = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (Function1<? super Throwable, Unit> handler : toRun) {
            handler.invoke(cause);
        }
        return true;
    }
}
