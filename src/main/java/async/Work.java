package async;

import continuation.Completion;
import functions.UnaryFunction;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import result.ResultChecks;
import scope.JobBase;

/** A started block's job: completed once through resumeWith, then runs its completion handlers. */
public class Work implements Completion, JobBase {
    private final CountDownLatch done = new CountDownLatch(1);
    private final List<UnaryFunction> handlers = new ArrayList<>();
    private volatile Object result;

    public boolean isCompleted() {
        return done.getCount() == 0;
    }

    @Override
    public void resumeWith(Object outcome) {
        complete(outcome);
    }

    /** Stores the outcome (a value or a failure) once; later calls return false. */
    public boolean complete(Object outcome) {
        List<UnaryFunction> toRun;
        synchronized (handlers) {
            if (isCompleted()) {
                return false;
            }
            result = outcome;
            done.countDown();
            toRun = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (UnaryFunction handler : toRun) {
            handler.invoke(ResultChecks.exceptionOrNull(outcome));
        }
        return true;
    }

    /** Runs handler with the failure cause (or null) when done, at once if already done. */
    public void onCompletion(UnaryFunction handler) {
        synchronized (handlers) {
            if (!isCompleted()) {
                handlers.add(handler);
                return;
            }
        }
        handler.invoke(ResultChecks.exceptionOrNull(result));
    }

    @Override
    public void whenDone(UnaryFunction handler) {
        onCompletion(handler);
    }

    /** Blocks until done; returns the value or throws the failure. */
    public Object await() throws InterruptedException {
        done.await();
        ResultChecks.throwIfFailure(result);
        return result;
    }
}
