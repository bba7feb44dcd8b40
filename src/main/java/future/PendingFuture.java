/*
 * A one-shot future: set, setException and cancel each try to complete it, and only the first to
 * reach the lock wins. Completion releases a latch that the get methods wait on, then runs the
 * queued listeners outside the lock, so listener code never runs while it is held. get turns the
 * stored state into a value, an ExecutionException or a CancellationException.
 */
package future;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future completed once from outside with a value, an exception or cancellation; listeners run when it is done. */
public class PendingFuture implements Future<Object> {
    /**
     * Its count drops to zero exactly once; isDone and both get methods read this latch rather
     * than a separate flag.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    private final List<Runnable> listeners = new ArrayList<>();
    private Object value;
    private Throwable failure;
    private boolean cancelled;

    public boolean set(Object value) {
        return complete(value, null, false);
    }

    public boolean setException(Throwable failure) {
        return complete(null, failure, false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // mayInterruptIfRunning is ignored; cancelling only records the state and stops no running
        // work.
        return complete(null, null, true);
    }

    /** Only the first completion counts. */
    protected boolean complete(Object value, Throwable failure, boolean cancelled) {
        List<Runnable> toRun;
        synchronized (this) {
            // A later set, setException or cancel finds the latch at zero and returns false,
            // leaving the first outcome in place.
            if (isDone()) {
                return false;
            }
            this.value = value;
            this.failure = failure;
            this.cancelled = cancelled;
            // The fields are written before countDown, so a thread returning from await in get
            // sees them.
            done.countDown();
            // Copying and clearing under the lock means each listener runs once, and a concurrent
            // addListener either lands in this copy or sees the future done.
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    /** Runs the listener on the executor once the future is done (at once if it is). */
    public void addListener(Runnable listener, Executor executor) {
        // The wrapper only hands the listener to its own executor, so complete never runs listener
        // code directly on its thread unless that executor does.
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (!isDone()) {
                listeners.add(task);
                return;
            }
        }
        // Already done: the listener is handed to its executor now, outside the lock.
        task.run();
    }

    @Override
    public boolean isCancelled() {
        return isDone() && cancelled;
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        return result();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return result();
    }

    /**
     * Reached only after the latch is released; for example, setException(e) makes get throw an
     * ExecutionException whose cause is e.
     */
    private Object result() throws ExecutionException {
        if (cancelled) {
            throw new CancellationException();
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }
}
