package completion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Completes one future; only the first set, setException or setCancelled counts. */
public final class Completer {
    public final ResultFuture future = new ResultFuture();
    public final Cancellable cancellation = future;

    public boolean set(Object value) {
        return future.complete(value, null, false);
    }

    public boolean setException(Throwable error) {
        return future.complete(null, error, false);
    }

    public boolean setCancelled() {
        return future.complete(null, null, true);
    }

    public static final class ResultFuture
            implements com.google.common.util.concurrent.f_2<Object>, Cancellable {
        public Object tag;
        private boolean done;
        private boolean cancelled;
        private Object value;
        private Throwable error;
        private final List<Object[]> listeners = new ArrayList<>();

        boolean complete(Object value, Throwable error, boolean cancelled) {
            List<Object[]> toRun;
            synchronized (this) {
                if (done) {
                    return false;
                }
                this.done = true;
                this.value = value;
                this.error = error;
                this.cancelled = cancelled;
                toRun = new ArrayList<>(listeners);
                listeners.clear();
                notifyAll();
            }
            for (Object[] listener : toRun) {
                run(listener);
            }
            return true;
        }

        private void run(Object[] listener) {
            if (listener[2] == null || cancelled) {
                ((Executor) listener[1]).execute((Runnable) listener[0]);
            }
        }

        /** Adds a listener run once the future is done. */
        public void a(Runnable listener, Executor executor) {
            add(new Object[] {listener, executor, null});
        }

        @Override
        public void attach(Runnable action, Executor executor) {
            add(new Object[] {action, executor, Boolean.TRUE});
        }

        private void add(Object[] listener) {
            synchronized (this) {
                if (!done) {
                    listeners.add(listener);
                    return;
                }
            }
            run(listener);
        }

        public boolean cancel(boolean mayInterruptIfRunning) {
            return complete(null, null, true);
        }

        public synchronized boolean isCancelled() {
            return cancelled;
        }

        public synchronized boolean isDone() {
            return done;
        }

        public synchronized Object get() throws InterruptedException, ExecutionException {
            while (!done) {
                wait();
            }
            return result();
        }

        public synchronized Object get(long timeout, TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            long end = System.nanoTime() + unit.toNanos(timeout);
            while (!done) {
                long left = end - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
            return result();
        }

        private Object result() throws ExecutionException {
            if (cancelled) {
                throw new CancellationException("Future was cancelled: " + tag);
            }
            if (error != null) {
                throw new ExecutionException(error);
            }
            return value;
        }

        @Override
        public String toString() {
            return "ResultFuture[" + tag + "]";
        }
    }
}
