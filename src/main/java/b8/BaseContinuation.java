package b8;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import result.ResultChecks;

/**
 * Base of the continuations of suspending methods. When resumed it calls invokeSuspend(result), which
 * re-enters its owner's method (the owner sees the high bit of its label set); unless that
 * suspends again, its result or error resumes the completion.
 */
public abstract class BaseContinuation implements Continuation {
    public final Continuation completion;

    public BaseContinuation(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable th) {
            outcome = ResultKt.createFailure(th);
        }
        completion.resumeWith(outcome);
    }

    /** Runs work on executor and resumes continuation with its result or error; always suspends. */
    public static Object io(Executor executor, Callable<?> work, Continuation continuation) {
        executor.execute(() -> {
            Object result;
            try {
                result = work.call();
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            continuation.resumeWith(result);
        });
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    /** Throws the error that a failed result holds; returns the result otherwise. */
    public static Object check(Object result) {
        ResultChecks.throwIfFailure(result);
        return result;
    }

    /** Throws th unchanged, checked or not. */
    public static RuntimeException rethrow(Throwable th) {
        throw BaseContinuation.<RuntimeException>sneaky(th);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable th) throws T {
        throw (T) th;
    }
}
