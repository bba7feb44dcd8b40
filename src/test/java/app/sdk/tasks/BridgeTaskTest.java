/*
 * Checks BridgeTask, one class whose last constructor argument selects a case, with up to three
 * target arguments before it. Cases that suspend are started through run, which blocks until the
 * block yields its value. The others are called directly through invoke with a fresh Work.
 * Robolectric supplies the camera manager and the camera characteristics, and a temporary folder
 * holds the files that the copy and write cases produce. Many cases report through shared objects
 * such as observers, completers, listeners, reply handles and a static API holder. Each test reads
 * those objects back after the call instead of relying only on the returned value.
 */
package app.sdk.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.util.Range;
import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfigErrorListener;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.CaptureConfig;
import app.ble.util.Camera2CaptureSession;
import app.ble.util.CameraStateController;
import app.ble.util.FrameRateChecker;
import async.Builders;
import async.Dispatcher;
import async.Work;
import camera.CameraKey;
import camera.CameraUseCase;
import collection.ArrayQueue;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import future.ResultCompleter;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import metadata.CameraEvent;
import metadata.CameraInfoData;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import pay.PayPlugin;
import pipe.CameraPresenceSource;
import pipe.SessionConfigResolver;
import prefs.PreferenceKey;
import prefs.PreferenceMap;
import queue.PruningQueue;
import ranking.RankedItem;
import ranking.RankedMarker;
import ref.LongHolder;
import reply.ReplyHandle;
import result.ResultChecks;
import state.CancelHandle;
import state.StateListener;
import state.StateObserver;
import state.StateRegistry;
import state.StatusQuery;
import state.StreamHandle;
import wechat.WeChatApiHolder;

@RunWith(RobolectricTestRunner.class)
public class BridgeTaskTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Starts a block in a scope, as the program launches it, and waits for its value. */
    private static Object run(BridgeTask task) throws Exception {
        // The Dispatcher wraps a null executor, and the call returns whatever value the task
        // produces.
        return Builders.runBlocking(new Dispatcher(null), task);
    }

    /**
     * The same surface goes into the session and into its capture config, giving a one-surface use
     * case whose template and fps range sit on the capture config.
     */
    private static CameraUseCase useCase(int template, Range<Integer> fps, Object surface, SessionConfigErrorListener errors) {
        return new CameraUseCase(new SessionConfig(List.of(surface), new CaptureConfig(List.of(surface), template, fps), errors));
    }

    @Test
    public void pruningQueueBatchAndRankComparison() {
        List<Object> batches = new ArrayList<>();
        // Each delivered batch is copied into a plain list, so the record is a snapshot held apart
        // from the ArrayQueue instance.
        PruningQueue queue = new PruningQueue(batch -> batches.add(new ArrayList<>((ArrayQueue) batch)));
        queue.channel.offer("B");
        queue.channel.offer("C");
        // Case 0 takes "A" as the first element and drains "B" and "C" already waiting in the
        // channel, so one batch arrives in the order A, B, C.
        new BridgeTask(queue, null, 0).invoke("A", new Work());
        assertEquals(List.of(List.of("A", "B", "C")), batches);

        // Case 1 compares the held RankedItem(3) with its argument: only a RankedMarker of equal
        // rank gives true, while rank 4 or another RankedItem gives false.
        BridgeTask rank = new BridgeTask(new RankedItem(3), null, 1);
        assertEquals(true, rank.invoke(new RankedMarker(3), new Work()));
        assertEquals(false, rank.invoke(new RankedMarker(4), new Work()));
        assertEquals(false, rank.invoke(new RankedItem(1), new Work()));
    }

    @Test
    public void repliesShareRequestAndPayment() throws Exception {
        List<Object> replies = new ArrayList<>();
        ReplyHandle reply = new ReplyHandle(replies::add);
        // With the static API holder empty, case 2 replies null; with an API in place it replies
        // false; case 6 replies its own value. The three replies arrive in call order.
        WeChatApiHolder.api = null;
        run(new BridgeTask(reply, new SendMessageToWX.Req(), null, 2));
        WeChatApiHolder.api = new IWXAPI();
        run(new BridgeTask(reply, new SendMessageToWX.Req(), null, 2));
        WeChatApiHolder.api = null;
        run(new BridgeTask(reply, "done", null, 6));
        assertEquals(Arrays.asList(null, false, "done"), replies);

        // Case 5 on the pay plugin with "auth" returns a result map, and only its resultStatus
        // entry is checked.
        Map<?, ?> auth = (Map<?, ?>) run(new BridgeTask(new PayPlugin(), "auth", null, 5));
        assertEquals("4000", auth.get("resultStatus"));
    }

    @Test
    public void copiesAndWritesFiles() throws Exception {
        File source = tmp.newFile("a.txt");
        Files.write(source.toPath(), "hello".getBytes());
        File folder = new File(tmp.getRoot(), "x/y");
        // Case 3 copies the source into the folder path, creating the missing x/y directories, and
        // returns the copy under the same file name.
        File copy = (File) run(new BridgeTask(source, folder.getPath(), null, 3));
        assertEquals(new File(folder, "a.txt"), copy);
        assertEquals("hello", new String(Files.readAllBytes(copy.toPath())));

        byte[] data = new byte[20000];
        // Seeded with 1, so the 20000 bytes written are the same on every run.
        new Random(1).nextBytes(data);
        File out = new File(tmp.getRoot(), "out.bin");
        // Case 4 writes every byte and returns the very File it was given.
        assertSame(out, run(new BridgeTask(out, data, null, 4)));
        assertArrayEquals(data, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void refreshesCameraListOrReportsError() throws Exception {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Registers camera "0" with the shadow manager, so the presence source has exactly one
        // camera to list.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        CameraPresenceSource source = new CameraPresenceSource(manager);
        List<Object> published = new ArrayList<>();
        // A single shared list records the camera list on success and the error on failure.
        source.observers.add((list, error) -> published.add(list != null ? list : error));
        ResultCompleter completer = new ResultCompleter();
        // Case 7 refreshes the list, publishes it to the observers and completes the completer
        // with the same keys.
        run(new BridgeTask(source, completer, null, 7));
        List<CameraKey> expected = List.of(new CameraKey("0", null, null));
        assertEquals(expected, completer.get());

        // No camera manager: the failure goes to the observers and the completer.
        CameraPresenceSource broken = new CameraPresenceSource(null);
        broken.observers.addAll(source.observers);
        ResultCompleter failed = new ResultCompleter();
        run(new BridgeTask(broken, failed, null, 7));
        try {
            failed.get();
            fail();
        } catch (ExecutionException e) {
            // The observers saw the first refresh's keys and then the very exception that the
            // completer failed with.
            assertEquals(List.of(expected, e.getCause()), published);
        }
    }

    @Test
    public void removesNamedPreferencesOrAll() {
        PreferenceKey a = new PreferenceKey("a");
        PreferenceKey b = new PreferenceKey("b");
        PreferenceMap prefs = new PreferenceMap(Map.of(a, 1, b, 2));
        // Case 8 removes only the named keys, and with null it removes every entry.
        new BridgeTask(List.of("a"), null, 8).invoke(prefs, new Work());
        assertEquals(Map.of(b, 2), prefs.entries);
        new BridgeTask(null, null, 8).invoke(prefs, new Work());
        assertTrue(prefs.entries.isEmpty());
    }

    @Test
    public void frameRateAbove30() throws Exception {
        // The range [15,30] alone gives false, and adding [30,60] gives true, so at least one use
        // case must have a range reaching past 30.
        CameraUseCase slow = useCase(1, new Range<>(15, 30), "s1", null);
        CameraUseCase fast = useCase(1, new Range<>(30, 60), "s2", null);
        assertEquals(true, run(new BridgeTask(new FrameRateChecker(), List.of(slow, fast), null, 9)));
        assertEquals(false, run(new BridgeTask(new FrameRateChecker(), List.of(slow), null, 9)));
    }

    @Test
    public void templateChangeRefreshesAndFailsPendingWithoutSession() throws Exception {
        // No camera info and no session, so the controller has nothing to send requests through.
        CameraStateController controller = new CameraStateController(null, null);
        ResultCompleter pending = new ResultCompleter();
        controller.listeners.add(pending);
        Set<CameraUseCase> video = Set.of(useCase(3, null, "s", null));
        // Case 10 takes template 3 from the use cases and raises generation from 0 to 1.
        run(new BridgeTask(null, video, controller, 10));
        assertEquals(3, controller.templateType);
        assertEquals(1, controller.generation);
        // The same template a second time leaves generation at 1, so only a change of template
        // counts.
        run(new BridgeTask(null, video, controller, 10));
        assertEquals(1, controller.generation);
        // Without a session, the pending listener ends failed with OperationCanceledException.
        try {
            pending.get();
            fail();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof CameraControl.OperationCanceledException);
        }
    }

    @Test
    public void sends3aRequestThroughSession() throws Exception {
        CameraCharacteristics info = ShadowCameraCharacteristics.newCameraCharacteristics();
        // The supported AE, AF and AWB modes that the controller chooses among.
        shadowOf(info).set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, new int[]{0, 1, 2});
        shadowOf(info).set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[]{0, 1, 4});
        shadowOf(info).set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, new int[]{0, 1});
        Camera2CaptureSession session = new Camera2CaptureSession(null);
        CameraStateController controller = new CameraStateController(new CameraInfoData(info), session);
        controller.flashMode = 0;
        controller.templateType = 3;
        ResultCompleter pending = new ResultCompleter();
        controller.listeners.add(pending);
        // Case 11 builds the three mode parameters, hands them to the session, completes the
        // pending listener with null and removes it from the list.
        run(new BridgeTask(null, controller, new LongHolder(0), 11));
        // Flash auto asks AE 2; AF 3 is unsupported, so 4.
        assertEquals(Map.of(CaptureRequest.CONTROL_AE_MODE, 2, CaptureRequest.CONTROL_AF_MODE, 4,
                CaptureRequest.CONTROL_AWB_MODE, 1), session.parameters);
        assertEquals(null, pending.get());
        assertTrue(controller.listeners.isEmpty());
    }

    @Test
    public void closedSurfaceEventsStreamAndStatus() throws Exception {
        DeferrableSurface surface = new DeferrableSurface("surface");
        SessionConfigErrorListener errors = new SessionConfigErrorListener();
        CameraUseCase useCase = useCase(1, null, surface, errors);
        SessionConfigResolver resolver = new SessionConfigResolver(Set.of(useCase), true);
        // Case 12 finds the use case whose session config holds the closed surface and passes that
        // config to its error listener.
        run(new BridgeTask(resolver, new DeferrableSurface.SurfaceClosedException("closed", surface), null, 12));
        assertSame(useCase.sessionConfig, errors.lastError);

        StateListener listener = new StateListener();
        // Case 13 sets the state of one listener; case 14 sets it on every registry observer.
        run(new BridgeTask(listener, new CameraEvent("OPEN"), null, 13));
        StateRegistry registry = new StateRegistry();
        registry.observers.add(new StateObserver());
        registry.observers.add(new StateObserver());
        run(new BridgeTask(registry, new CameraEvent("CLOSED"), null, 14));
        assertEquals("OPEN", listener.state);
        assertEquals("CLOSED", registry.observers.get(0).state);
        assertEquals("CLOSED", registry.observers.get(1).state);

        StreamHandle stream = new StreamHandle(1);
        CancelHandle cancel = new CancelHandle();
        // Case 15 stops the stream and cancels the handle, and null for both targets is accepted
        // without error.
        run(new BridgeTask(stream, cancel, null, 15));
        assertTrue(stream.stopped && cancel.cancelled);
        run(new BridgeTask((Object) null, null, null, 15));

        StatusQuery query = new StatusQuery();
        query.statuses.put("wifi", "on");
        // Case 16 returns the status stored under the given key.
        assertEquals("on", run(new BridgeTask(query, "wifi", null, 16)));
        // A failed result passed in is rethrown unchanged.
        try {
            // Here invokeSuspend is called directly with a failed result, bypassing run.
            new BridgeTask(query, "wifi", null, 16).invokeSuspend(ResultChecks.failure(new java.io.IOException("lost")));
            fail();
        } catch (Exception e) {
            assertEquals("lost", e.getMessage());
        }
    }
}
