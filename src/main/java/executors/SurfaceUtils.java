package executors;

import java.util.concurrent.Executor;

public final class SurfaceUtils {
    private SurfaceUtils() {
    }

    /** Runs each task at once on the calling thread. */
    public static Executor executor() {
        return util.SurfaceUtils.directExecutor();
    }
}
