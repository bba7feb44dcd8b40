package util;

import executors.TaskExecutor;

import java.util.concurrent.Executors;

public final class SurfaceUtils {
    private static final TaskExecutor DIRECT = new TaskExecutor(Runnable::run);
    private static final TaskExecutor IO = new TaskExecutor(Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "CameraX-io");
        thread.setDaemon(true);
        return thread;
    }));

    private SurfaceUtils() {}

    /** Runs each task on the calling thread. */
    public static TaskExecutor directExecutor() {
        return DIRECT;
    }

    /** Runs tasks on background threads for blocking I/O. */
    public static TaskExecutor ioExecutor() {
        return IO;
    }
}
