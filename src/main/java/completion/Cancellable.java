package completion;

import java.util.concurrent.Executor;

/** Runs an action when the future is cancelled. */
public interface Cancellable {
    void attach(Runnable action, Executor executor);
}
