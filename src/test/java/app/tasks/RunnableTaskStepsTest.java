/*
 * Drives RunnableTask, which acts on a payload according to an integer kind, through several kinds
 * and checks each one's effect on its payload: recreating a host activity, detaching a view,
 * failing a snapshot, and closing or releasing preview, stream and surface objects. Each test
 * builds the payload, wraps it in a new task and calls run directly on the test thread. It then
 * asserts on the payload's fields or on a counter handed into it.
 */
package app.tasks;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import app.holder.ObjectHolder;
import collections.CacheMap;
import gl.SnapshotRequest;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import overlay.DetachedView;
import preview.PreviewLifecycle;
import preview.PreviewStream;
import preview.SurfaceCache;
import stream.StreamController;

@RunWith(RobolectricTestRunner.class)
public class RunnableTaskStepsTest {
    /**
     * Counts recreate calls instead of recreating, so the test can see whether kind 24 asked for a
     * recreation.
     */
    public static class Host extends Activity {
        int recreated;

        @Override
        public void recreate() {
            recreated++;
        }
    }

    /**
     * A Surface over a fresh SurfaceTexture is valid until released, so tests can read isValid
     * afterwards to learn whether a task released it.
     */
    private static Surface surface() {
        return new Surface(new SurfaceTexture(0));
    }

    @Test
    public void recreatesOnlyAnActivityThatIsNotFinishing() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        new RunnableTask(24, host).run();
        assertEquals(1, host.recreated);
        // Once the activity is finishing, kind 24 must skip it, so the count stays at 1 after the
        // second run.
        host.finish();
        new RunnableTask(24, host).run();
        assertEquals(1, host.recreated);
    }

    @Test
    public void removesADetachedViewFromItsParentOnly() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        parent.addView(view);
        new RunnableTask(16, new DetachedView(view)).run();
        assertNull(view.getParent());
        assertEquals(0, parent.getChildCount());
        // Running again on a view that already has no parent must not throw; the test passes as
        // long as this call returns.
        new RunnableTask(16, new DetachedView(view)).run();
    }

    @Test
    public void failsSnapshotsAndClosesPreviewParts() throws Exception {
        SnapshotRequest snapshot = new SnapshotRequest();
        new RunnableTask(25, snapshot).run();
        try {
            // Kind 25 must complete the request's future exceptionally, so get throws
            // ExecutionException whose cause carries the message checked below.
            snapshot.result.get();
            fail();
        } catch (ExecutionException e) {
            assertEquals("Failed to snapshot: OpenGLRenderer not ready.", e.getCause().getMessage());
        }
        Surface surface = surface();
        new RunnableTask(26, new PreviewStream(surface)).run();
        assertFalse(surface.isValid());
        AtomicInteger ends = new AtomicInteger();
        PreviewLifecycle lifecycle = new PreviewLifecycle(ends::incrementAndGet);
        new RunnableTask(27, lifecycle).run();
        // The same lifecycle is closed a second time; together with the controller's stop below,
        // the shared counter must read exactly 2.
        new RunnableTask(27, lifecycle).run();
        StreamController controller = new StreamController(ends::incrementAndGet);
        new RunnableTask(99, controller).run();
        assertTrue(lifecycle.closed && controller.stopped);
        assertEquals(2, ends.get());
    }

    @Test
    public void releasesEveryCachedSurface() {
        // This first run happens before any cache map is assigned to the holder, so kind 28 must
        // cope with a holder that has no caches.
        ObjectHolder holder = new ObjectHolder(28, false);
        new RunnableTask(28, holder).run();
        CacheMap caches = new CacheMap();
        SurfaceCache first = new SurfaceCache(surface());
        SurfaceCache second = new SurfaceCache(surface());
        caches.put(1, first);
        caches.put(2, second);
        holder.caches = caches;
        // Both SurfaceCache entries must be closed and their surfaces released, not just the first
        // one in the map.
        new RunnableTask(28, holder).run();
        assertTrue(first.closed && second.closed);
        assertFalse(first.surface.isValid() || second.surface.isValid());
    }
}
