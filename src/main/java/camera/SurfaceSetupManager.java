package camera;

import async.Scope;
import async.Work;

/** Sets the session's surfaces up once; the jobs are read and written under lock. */
public final class SurfaceSetupManager {
    public static final class Threads {
        public final Scope scope;

        Threads(Scope scope) {
            this.scope = scope;
        }
    }

    public final Object lock = new Object();
    public final Threads threads;
    public Work setupJob;
    public Work stopJob;
    public Work pendingWork;

    public SurfaceSetupManager(Scope scope) {
        this.threads = new Threads(scope);
    }
}
