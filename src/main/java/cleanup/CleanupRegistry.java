package cleanup;

import java.util.ArrayList;
import java.util.List;

/** Collects the tasks that release resources; runAll runs them, newest first, once each. */
public final class CleanupRegistry {
    private final List<Runnable> tasks = new ArrayList<>();

    public synchronized void register(ResourceType type, Runnable task) {
        tasks.add(task);
    }

    public void runAll() {
        List<Runnable> pending;
        synchronized (this) {
            pending = new ArrayList<>(tasks);
            tasks.clear();
        }
        for (int i = pending.size() - 1; i >= 0; i--) {
            pending.get(i).run();
        }
    }
}
