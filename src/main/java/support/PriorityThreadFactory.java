package support;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

/** Threads of the base factory that set their Android thread priority before running. */
public final class PriorityThreadFactory implements ThreadFactory {
    private final int priority;
    private final ThreadFactory base;

    public PriorityThreadFactory(int priority, ThreadFactory base) {
        this.priority = priority;
        this.base = base;
    }

    @Override
    public Thread newThread(Runnable task) {
        return base.newThread(() -> {
            Process.setThreadPriority(priority);
            task.run();
        });
    }
}
