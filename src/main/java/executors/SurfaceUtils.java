package executors;

import java.util.concurrent.Executor;

public final class SurfaceUtils {
    private static final Executor DIRECT = Runnable::run;

    private SurfaceUtils() {
    }

    /** Runs each task at once on the calling thread. */
    public static Executor executor() {
        return DIRECT;
    }
}
