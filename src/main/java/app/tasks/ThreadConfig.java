package app.tasks;

import java.util.concurrent.Executor;

/** Settings for the camera threads: the camera config and the priority of the threads made here. */
public final class ThreadConfig {
    public final Config config;
    public final int priority;

    public ThreadConfig(Config config, int priority) {
        this.config = config;
        this.priority = priority;
    }

    /** The camera config; executor is null unless the caller supplies its own. */
    public static final class Config {
        public final Executor executor;

        public Config(Executor executor) {
            this.executor = executor;
        }
    }
}
