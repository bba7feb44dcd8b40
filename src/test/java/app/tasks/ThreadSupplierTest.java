/*
 * Checks ThreadSupplier, which according to its third argument produces a Handler on a named
 * looper thread, an executor whose threads are named, or the executor held in ThreadConfig. It
 * registers cleanup with CleanupRegistry for the threads it creates. Running the registry ends
 * those threads but leaves a supplied executor running, which RunnableTask kind 0 then shuts down
 * along with other executors in a list.
 */
package app.tasks;

import static org.junit.Assert.*;

import android.os.Handler;

import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cleanup.CleanupRegistry;

@RunWith(RobolectricTestRunner.class)
public class ThreadSupplierTest {
    @Test
    public void producesRegisteredCameraThreadsThatCleanupEnds() throws Exception {
        CleanupRegistry registry = new CleanupRegistry();
        // A config holding no executor makes modes 0 and 1 create threads of their own.
        ThreadConfig config = new ThreadConfig(new ThreadConfig.Config(null), 0);

        Handler handler = (Handler) new ThreadSupplier(config, registry, 0).produce();
        Thread looperThread = handler.getLooper().getThread();
        assertEquals("CXCP-Camera-H", looperThread.getName());
        assertTrue(looperThread.isAlive());

        ExecutorService pool = (ExecutorService) new ThreadSupplier(config, registry, 1).produce();
        assertEquals("CXCP-Camera-E", pool.submit(() -> Thread.currentThread().getName()).get());

        // Running cleanup must quit the looper thread and terminate the pool.
        registry.runAll();
        assertFalse(looperThread.isAlive());
        assertTrue(pool.isTerminated());
    }

    @Test
    public void returnsASuppliedExecutorAndShutsExecutorsDown() {
        CleanupRegistry registry = new CleanupRegistry();
        ExecutorService own = Executors.newSingleThreadExecutor();
        ThreadConfig config = new ThreadConfig(new ThreadConfig.Config(own), 0);
        assertSame(own, new ThreadSupplier(config, registry, 2).produce());
        registry.runAll();
        // The supplied executor is not registered for cleanup, so it is still running after
        // runAll.
        assertFalse(own.isShutdown());
        new RunnableTask(0, new ArrayList<>(Arrays.asList(own, Executors.newCachedThreadPool()))).run();
        assertTrue(own.isTerminated());

        try {
            // A ThreadConfig without a Config must end in NullPointerException.
            new ThreadSupplier(new ThreadConfig(null, 0), registry, 0).produce();
            fail("a missing config must fail");
        } catch (NullPointerException expected) {
        }
    }
}
