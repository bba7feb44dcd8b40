/*
 * Runs each migration's suspending cleanUp in turn as a hand-built coroutine state machine. The
 * iterator and the error gathered so far live in an IteratorContinuation, so the loop can continue
 * after a suspension.
 */
package p4;

import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.camera.image.IteratorContinuation;

public final class Migrations {
    private Migrations() {
    }

    /**
     * Runs the clean-up of every migration, even after one fails. The first error (pending, if
     * given, or the first failure) is thrown at the end, with later ones added as suppressed.
     */
    public static Object runCleanUps(Iterable<b1.FileMigration> migrations, Throwable pending, Continuation continuation) {
        IteratorContinuation c;
        // The sign bit of state marks a resumed call; clearing it and reusing c keeps the saved
        // iterator and error instead of restarting.
        if (continuation instanceof IteratorContinuation && (((IteratorContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            c = (IteratorContinuation) continuation;
            c.state -= Integer.MIN_VALUE;
            // A cleanUp that failed after suspending comes back as a Result.Failure and joins the
            // error chain.
            if (c.value instanceof kotlin.Result.Failure) {
                c.current = add((Throwable) c.current, ((kotlin.Result.Failure) c.value).exception);
            }
        } else {
            c = new IteratorContinuation(continuation);
            c.iterator = migrations.iterator();
            c.current = pending;
        }
        Iterator<?> iterator = c.iterator;
        while (iterator.hasNext()) {
            // State 1 is stored before each call, so a resume comes back into this loop.
            c.state = 1;
            try {
                if (((b1.FileMigration) iterator.next()).cleanUp(c) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    // On suspension the method returns at once, and the remaining migrations run
                    // when the continuation resumes.
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            } catch (Throwable th) {
                c.current = add((Throwable) c.current, th);
            }
        }
        if (c.current != null) {
            throw b8.BaseContinuation.rethrow((Throwable) c.current);
        }
        return base.UnitValue.INSTANCE;
    }

    private static Throwable add(Throwable first, Throwable next) {
        if (first == null) {
            return next;
        }
        first.addSuppressed(next);
        return first;
    }
}
