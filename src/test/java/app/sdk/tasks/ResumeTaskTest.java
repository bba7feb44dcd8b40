/*
 * Checks ResumeTask, whose case id picks what runs against one target object. The cases cover
 * small actions, byte readers for assets, files and URLs, camera surface setup, and the
 * ExecutorHub and SafeSupplier helpers. Each case starts through run with a null completion and a
 * fresh PendingResult. The first argument is UnitValue for case 0 and the shared SCOPE for every
 * other case. The readers turn each failure shown here into an empty array: a closed descriptor, a
 * missing file, a 404 reply and a stopped server. The setup test drives one CameraSetup through a
 * first run, three refused reruns and a run with a closed surface, resetting the manager's job
 * fields between them.
 */
package app.sdk.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.AssetFileDescriptor;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.EditText;
import androidx.camera.core.impl.SessionOutputSurface;
import androidx.camera.core.impl.CameraGraphState;
import androidx.camera.core.impl.SessionConfigErrorListener;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.ActionHolder;
import async.Dispatcher;
import async.PendingResult;
import async.Scope;
import async.Work;
import base.UnitValue;
import camera.CameraResource;
import camera.CameraSetup;
import camera.CameraUseCase;
import camera.FlashCaptureControl;
import camera.ResourceOwner;
import camera.SurfaceSetupManager;
import collections.EmptyList;
import com.sun.net.httpserver.HttpServer;
import config.GraphConfig;
import continuation.Completion;
import control.GraphController;
import control.Stopper;
import flash.FlashController;
import graph.GraphListener;
import graph.GraphSession;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executors;
import javax.net.ssl.SSLPeerUnverifiedException;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import media.AssetSource;
import network.UrlSource;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pay.PayHandler;
import pipe.ObserverEntry;
import pipe.SessionConfigHolder;
import refs.ObjectRef;
import state.GraphState;
import state.StreamHandle;

@RunWith(RobolectricTestRunner.class)
public class ResumeTaskTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * A single scope on a null-executor dispatcher, shared by every case and also handed to the
     * surface manager and the executor hub.
     */
    private static final Scope SCOPE = new Scope(new Dispatcher(null));

    /** Starts the case as the program does: invoke(scope or unit, completion). */
    private static Object run(Object target, int caseId) {
        Object first = caseId == 0 ? UnitValue.INSTANCE : SCOPE;
        return new ResumeTask(target, (Completion) null, caseId).invoke(first, new PendingResult());
    }

    @Test
    public void smallCasesDoTheirWork() {
        ObjectRef ref = new ObjectRef();
        ref.value = "held";
        // Case 0 returns UnitValue and empties the ref's value.
        assertSame(UnitValue.INSTANCE, run(ref, 0));
        assertNull(ref.value);

        boolean[] ran = {false};
        // Case 1 runs the action held by the ActionHolder.
        run(new ActionHolder((common.Action) () -> ran[0] = true), 1);
        assertTrue(ran[0]);

        // Case 5 with a PayHandler holding null returns the empty string.
        assertEquals("", run(new PayHandler(null), 5));

        SessionConfigErrorListener listener = new SessionConfigErrorListener();
        SessionConfig config = new SessionConfig(Collections.emptyList(), null, listener);
        // Case 6 hands the config to its own error listener, and a null target is accepted.
        run(config, 6);
        assertSame(config, listener.lastError);
        run(null, 6);

        CameraResource resource = new CameraResource();
        // Case 7 closes the owner's resource, and an owner without one is accepted.
        run(new ResourceOwner(resource), 7);
        assertTrue(resource.closed);
        run(new ResourceOwner(null), 7);

        FlashController flash = new FlashController();
        flash.on = true;
        // Case 8 switches the flash controller off.
        run(new FlashCaptureControl(flash), 8);
        assertFalse(flash.on);

        Stopper stopper = new Stopper();
        // Case 42 stops the Stopper and sets its forced flag as well.
        run(stopper, 42);
        assertTrue(stopper.stopped && stopper.forced);
    }

    @Test
    public void readsWholeAssetAndFile() throws Exception {
        File asset = temp.newFile("asset.bin");
        Files.write(asset.toPath(), "0123456789".getBytes(StandardCharsets.UTF_8));
        ParcelFileDescriptor assetFd = ParcelFileDescriptor.open(asset, ParcelFileDescriptor.MODE_READ_ONLY);
        // The descriptor starts at offset 4 with length 6, so only "456789" is read from
        // "0123456789".
        AssetFileDescriptor descriptor = new AssetFileDescriptor(assetFd, 4, 6);
        assertEquals("456789", new String((byte[]) run(new AssetSource(descriptor), 2), StandardCharsets.UTF_8));
        // Reading closed the descriptor: an asset that cannot be read gives an empty array.
        assertEquals(0, ((byte[]) run(new AssetSource(new AssetFileDescriptor(assetFd, 4, 6)), 2)).length);

        byte[] content = new byte[20000];
        Arrays.fill(content, (byte) 7);
        io.flutter.plugin.editing.MouseCursorPlugin fileHolder = new io.flutter.plugin.editing.MouseCursorPlugin((EditText) null);
        // Case 3 reads the File held in this object's c field; 20000 bytes check that the whole
        // file comes back.
        fileHolder.c = temp.newFile("data.txt");
        Files.write(((File) fileHolder.c).toPath(), content);
        assertArrayEquals(content, (byte[]) run(fileHolder, 3));
        fileHolder.c = new File(temp.getRoot(), "missing.txt");
        // A missing file gives an empty array rather than an exception.
        assertEquals(0, ((byte[]) run(fileHolder, 3)).length);
    }

    @Test
    public void fetchesUrlBytes() throws Exception {
        // Port 0 lets the system pick a free port; only "/data" answers 200 with "payload", and
        // every other path gets 404.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/data");
            byte[] body = (found ? "payload" : "nope").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String host = "127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals("payload", new String((byte[]) run(new UrlSource("http://" + host + "/data"), 4), StandardCharsets.UTF_8));
            // ws: is fetched as http:
            assertEquals("payload", new String((byte[]) run(new UrlSource("ws://" + host + "/data"), 4), StandardCharsets.UTF_8));
            // A 404 gives an empty array, not the "nope" body.
            assertEquals(0, ((byte[]) run(new UrlSource("http://" + host + "/missing"), 4)).length);
        } finally {
            // Stopped in finally, so the server is released even when an assertion fails.
            server.stop(0);
        }
        // Nothing listens any more: the I/O failure gives an empty array.
        assertEquals(0, ((byte[]) run(new UrlSource("http://" + host + "/data"), 4)).length);
    }

    @Test
    public void startsGraphAndSetsSurfacesUpOnce() {
        SessionOutputSurface surface = new SessionOutputSurface("surface-1");
        StreamHandle stream = new StreamHandle(1);
        SessionConfigErrorListener errors = new SessionConfigErrorListener();
        SessionConfigHolder holder = new SessionConfigHolder(new HashSet<>(Collections.singletonList(
                new CameraUseCase(new SessionConfig(Collections.singletonList(surface), new CaptureConfig(Collections.emptyList(), 1, null), errors)))), true);
        GraphListener listener = new GraphListener();
        List<GraphState> seen = new ArrayList<>();
        listener.observers.add(new ObserverEntry("o", (id, state) -> seen.add(state)));
        boolean[] underLock = {false};
        GraphController controller = new GraphController() {
            @Override
            public void start() {
                // Records whether start runs while the controller's lock is held.
                underLock[0] = Thread.holdsLock(lock);
                super.start();
            }
        };
        GraphSession graph = new GraphSession(listener, controller);
        // The config supplies the graph through a supplier and maps the surface to the stream it
        // feeds.
        GraphConfig config = new GraphConfig(() -> graph, Collections.singletonMap(surface, stream));
        SurfaceSetupManager manager = new SurfaceSetupManager(SCOPE);
        CameraSetup setup = new CameraSetup(config, holder, manager);

        // Case 9 reports STARTING once, starts the controller under its lock, binds surface-1 to
        // the stream, raises the surface's use count to 1 and completes the setup job; the state
        // holder stays CLOSED.
        run(setup, 9);
        assertEquals(Collections.singletonList(GraphState.STARTING), seen);
        assertTrue(underLock[0] && controller.started);
        assertEquals(CameraGraphState.CLOSED, config.stateHolder.state);
        assertEquals("surface-1", graph.surfaces.get(stream));
        assertEquals(1, surface.getUseCount());
        assertTrue(manager.setupJob.isCompleted());

        // The rerun finds the setup job already set. Each later step clears one field and sets the
        // next, so exactly one guard trips each time: first a stop job, then pending work.
        expectRefused(setup, "Surfaces should only be set up once!");
        manager.setupJob = null;
        manager.stopJob = new Work();
        expectRefused(setup, "Surfaces being setup after stopped!");
        manager.stopJob = null;
        manager.pendingWork = new Work();
        expectRefused(setup, "Check failed.");

        // A closed surface: no setup job, and the use case's error listener hears of it.
        manager.pendingWork = null;
        // With the surface closed, no setup job is created, the use count stays at 1 and the error
        // listener receives an error.
        surface.close();
        run(setup, 9);
        assertNull(manager.setupJob);
        assertEquals(1, surface.getUseCount());
        assertTrue(errors.lastError != null);
    }

    /**
     * The message must match exactly, because it is what tells the three guards apart.
     */
    private static void expectRefused(CameraSetup setup, String message) {
        try {
            run(setup, 9);
            fail();
        } catch (IllegalStateException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void executorHubAndSafeSupplier() {
        Handler handler = new Handler(Looper.getMainLooper());
        // The hub hands out the handler from its supplier.
        ExecutorHub hub = new ExecutorHub(SCOPE, SCOPE, null, null, null, null, null, null, () -> handler, null);
        assertSame(handler, hub.getHandler());

        // A single-thread dispatcher gives runBlockingOrNull a thread to run blocks on.
        ExecutorHub pooled = new ExecutorHub(SCOPE, SCOPE, null, new Dispatcher(Executors.newSingleThreadExecutor()),
                null, null, null, null, () -> handler, null);
        // The first argument is the time limit, and a block that returns at once gives its value.
        assertEquals(42, pooled.runBlockingOrNull(1000, completion -> 42));
        // A block resumed later from another thread gives its value.
        assertEquals("late", pooled.runBlockingOrNull(1000, completion -> {
            // The block returns the suspended marker, and another thread later resumes the
            // completion with the value.
            new Thread(() -> ((Completion) completion).resumeWith("late")).start();
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }));
        // A block that never finishes times out with null.
        assertNull(pooled.runBlockingOrNull(50, completion -> CoroutineSingletons.COROUTINE_SUSPENDED));
        // An interrupted caller gets null.
        Thread.currentThread().interrupt();
        assertNull(pooled.runBlockingOrNull(5000, completion -> CoroutineSingletons.COROUTINE_SUSPENDED));
        assertFalse(Thread.interrupted());

        List<String> list = Collections.singletonList("cert");
        // SafeSupplier returns the supplier's list as it is; when the supplier throws
        // SSLPeerUnverifiedException, it returns EmptyList.INSTANCE instead.
        assertSame(list, new SafeSupplier(() -> list, 1).invoke());
        assertSame(EmptyList.INSTANCE, new SafeSupplier(() -> {
            throw b8.BaseContinuation.rethrow(new SSLPeerUnverifiedException("peer not verified"));
        }, 1).invoke());
    }
}
