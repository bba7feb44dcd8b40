package b8;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * A completion that gives a call its context. With a next continuation it passes the result on;
 * without one it is the outermost completion and keeps the result for await.
 */
public class ContextCompletion extends BaseContinuation {
    private final CoroutineContext context;
    public final CompletableFuture<Object> result = new CompletableFuture<>();

    public ContextCompletion(CoroutineContext context, BaseContinuation next) {
        super(next);
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public Object invokeSuspend(Object result) {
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
        if (returned != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return returned;
        }
        try {
            return result.get();
        } catch (ExecutionException e) {
            throw e.getCause();
        }
    }
}
