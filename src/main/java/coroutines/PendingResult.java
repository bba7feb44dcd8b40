package coroutines;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import continuation.ResumeHandle;
import result.ResultChecks;

/** A capture step's result that a continuation can wait for without blocking a thread. */
public class PendingResult extends async.PendingResult {
    public static PendingResult of(Object value) {
        PendingResult result = new PendingResult();
        result.complete(value);
        return result;
    }

    /** The value (a failure is thrown) when done, else COROUTINE_SUSPENDED and frame resumed later. */
    public Object await(ResumeHandle frame) {
        if (isCompleted()) {
            return outcome();
        }
        onCompletion(cause -> {
            frame.resumeWith(cause != null ? ResultChecks.failure((Throwable) cause) : outcome());
            return null;
        });
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    private Object outcome() {
        try {
            return await();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
