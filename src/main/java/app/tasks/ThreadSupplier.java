/*
 * Supplies camera background threading on demand: kind 0 builds a started handler thread and
 * returns a Handler bound to its looper, and any other kind returns an executor. Each thread or
 * pool created here is paired with a RunnableTask that stops it and registered with the cleanup
 * registry under THREAD; an executor taken from the configuration is returned with no cleanup
 * registered.
 */
package app.tasks;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cleanup.CleanupRegistry;
import cleanup.ResourceType;
import functions.Producer;
import support.NamedThreadFactory;
import support.PriorityThreadFactory;
import support.ThreadFactories;

public final class ThreadSupplier implements Producer {
    public final int kind;
    public final ThreadConfig owner;
    public final CleanupRegistry executorFactory;

    public ThreadSupplier(ThreadConfig owner, CleanupRegistry executorFactory, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.executorFactory = executorFactory;
    }

    @Override
    public final Object produce() {
        RunnableTask cleanupTask;

        switch (this.kind) {
            case 0: {
                ThreadConfig owner = this.owner;
                // Throws a NullPointerException when the configuration is null.
                owner.config.getClass();
                HandlerThread camera = new HandlerThread(
                        "CXCP-Camera-H",
                        owner.priority);
                // The thread must be started before getLooper, which returns null for a thread
                // that is not alive.
                camera.start();
                HandlerThread handlerThread = camera;
                cleanupTask = new RunnableTask(1, handlerThread);
                this.executorFactory.register(ResourceType.THREAD, cleanupTask);
                return new Handler(
                        handlerThread.getLooper());
            }
            default: {
                ThreadConfig owner = this.owner;
                Executor provided = owner.config.executor;
                // A configured executor is returned as is, with no cleanup task registered for it.
                if (provided == null) {
                    NamedThreadFactory namedFactory = ThreadFactories.named(
                            ThreadFactories.defaultFactory,
                            "CXCP-Camera-E");
                    // Otherwise each call builds a new single-thread pool whose threads use the
                    // configured priority.
                    provided = Executors.newFixedThreadPool(
                            1,
                            new PriorityThreadFactory(owner.priority, namedFactory));
                    provided.getClass();
                    ExecutorService executor = (ExecutorService) provided;
                    cleanupTask = new RunnableTask(2, executor);
                    this.executorFactory.register(ResourceType.THREAD, cleanupTask);
                }
                return provided;
            }
        }


    }
}
