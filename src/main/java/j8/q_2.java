package j8;

import java.util.ArrayDeque;

/** A lock for suspending callers: a caller that has to wait suspends and resumes when it is handed the lock. */
public final class q_2 {
    private boolean locked;
    private final ArrayDeque<z7.c_2> waiters = new ArrayDeque<>();

    /** Takes the lock: returns at once when it is free, else suspends until unlock hands it on. */
    public synchronized Object lock(z7.c_2 continuation) {
        if (!locked) {
            locked = true;
            return u7.k_2.a;
        }
        waiters.add(continuation);
        return a8.a_2.COROUTINE_SUSPENDED;
    }

    /** Frees the lock, or hands it to the first waiter and resumes it. */
    public void unlock() {
        z7.c_2 next;
        synchronized (this) {
            next = waiters.poll();
            locked = next != null;
        }
        if (next != null) {
            next.resumeWith(u7.k_2.a);
        }
    }
}
