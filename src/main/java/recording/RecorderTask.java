package recording;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** A recorder step that other steps wait on: runPending marks it done and runs its listeners. */
public final class RecorderTask {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;

    public void addListener(Runnable listener, Executor executor) {
        Runnable posted = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(posted);
                return;
            }
        }
        posted.run();
    }

    public void runPending() {
        List<Runnable> pending;
        synchronized (this) {
            done = true;
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : pending) {
            listener.run();
        }
    }
}
