package b8;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import kotlin.Result;

/**
 * A completion that gives a call its context. With a next continuation it passes the result on;
 * without one it is the outermost completion and keeps the result for await.
 */
public class g_2 extends c_2 {
    private final kotlin.coroutines.CoroutineContext context;
    public final CompletableFuture<Object> result = new CompletableFuture<>();

    public g_2(kotlin.coroutines.CoroutineContext context, c_2 next) {
        super(next);
        this.context = context;
    }

    @Override
    public kotlin.coroutines.CoroutineContext getContext() {
        return context;
    }

    @Override
    public Object k(Object result) {
        return result;
    }

    @Override
    public void resumeWith(Object outcome) {
        if (completion != null) {
            completion.resumeWith(outcome);
        } else if (outcome instanceof Result.Failure) {
            result.completeExceptionally(((Result.Failure) outcome).exception);
        } else {
            result.complete(outcome);
        }
    }

    /** The value of a call made with this completion: its direct return, or the one it resumes with. */
    public Object await(Object returned) throws Throwable {
        if (returned != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return returned;
        }
        try {
            return result.get();
        } catch (ExecutionException e) {
            throw e.getCause();
        }
    }
}
