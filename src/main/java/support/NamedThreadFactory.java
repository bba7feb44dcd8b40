/*
 * Wraps another thread factory and renames each thread that factory creates.
 */
package support;

import java.util.concurrent.ThreadFactory;

/** Gives the threads of its base factory one name. */
public final class NamedThreadFactory implements ThreadFactory {
    private final ThreadFactory base;
    private final String name;

    public NamedThreadFactory(ThreadFactory base, String name) {
        this.base = base;
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable task) {
        Thread thread = base.newThread(task);
        // Every thread gets the identical name, so names do not tell the threads of one factory
        // apart.
        thread.setName(name);
        return thread;
    }
}
