/*
 * Static access to the JDK default thread factory, and to a wrapper that gives every thread it
 * makes one fixed name.
 */
package support;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ThreadFactories {
    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    private ThreadFactories() {
    }

    public static NamedThreadFactory named(ThreadFactory base, String name) {
        return new NamedThreadFactory(base, name);
    }
}
