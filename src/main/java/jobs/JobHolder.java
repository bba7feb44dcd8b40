package jobs;

import async.Work;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import result.ResultChecks;

/** A job that ends once, normally (null cause) or with a cause; handlers run when it ends. */
public final class JobHolder {
    private final Work work = new Work();

    public void invokeOnCompletion(Function1<? super Throwable, Unit> handler) {
        work.onCompletion(cause -> handler.invoke((Throwable) cause));
    }

    public boolean complete(Throwable cause) {
        return work.complete(cause == null ? null : ResultChecks.failure(cause));
    }
}
