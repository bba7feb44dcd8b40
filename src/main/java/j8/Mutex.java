package j8;

import java.util.ArrayDeque;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/** A lock for suspending callers: a caller that has to wait suspends and resumes when it is handed the lock. */
public final class Mutex {
    private boolean locked;
    private final ArrayDeque<Continuation> waiters = new ArrayDeque<>();

    /** Takes the lock: returns at once when it is free, else suspends until unlock hands it on. */
    public synchronized Object lock(Continuation continuation) {
        if (!locked) {
            locked = true;
            return base.UnitValue.INSTANCE;
        }
        waiters.add(continuation);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    /** Frees the lock, or hands it to the first waiter and resumes it. */
    public void unlock() {
        Continuation next;
        synchronized (this) {
            next = waiters.poll();
            locked = next != null;
        }
        if (next != null) {
            next.resumeWith(base.UnitValue.INSTANCE);
        }
    }
}
