/*
 * One Robolectric test that opens a shadow camera, creates a capture session on the main looper,
 * and then drives the capture pipeline types against that session. It checks three flows. A
 * capture started before any session is attached suspends, then completes once the session
 * attaches and a capture completes. A suspended request-issue operation resolves after attach. A
 * submit on a session that is then closed fails with IllegalStateException. The camera callbacks
 * store the device and session in fields, so the main looper must be idled before those fields are
 * read.
 */
package app.ble.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.*;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.*;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import continuations.ContinuationBase;
import coroutines.PendingResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class CapturePipelineTest {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Surface surface = new Surface(new SurfaceTexture(0));
    private CameraDevice device;
    private CameraCaptureSession cameraSession;

    @Test
    public void cameraCapturesThroughThePipeline() throws Exception {
        var manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        // Camera id 0 must be registered with the shadow manager before openCamera can find it.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        var hub = new app.sdk.tasks.ExecutorHub(null, null, null, null, null, null, null, null, () -> main,
                new app.tasks.ThreadSupplier(new app.tasks.ThreadConfig(new app.tasks.ThreadConfig.Config(Runnable::run), 0), null, 1));
        new CameraSessionHelper(new providers.ValueProvider(() -> manager), hub).openCamera("0", new CameraDevice.StateCallback() {
            public void onOpened(CameraDevice d) {
                device = d;
            }
            public void onDisconnected(CameraDevice d) {
            }
            public void onError(CameraDevice d, int e) {
            }
        });
        // Runs the posted open callback so that device is set before the assertion reads it.
        ShadowLooper.idleMainLooper();
        assertEquals("0", device.getId());
        device.createCaptureSession(List.of(surface), new CameraCaptureSession.StateCallback() {
            public void onConfigured(CameraCaptureSession s) {
                cameraSession = s;
            }
            public void onConfigureFailed(CameraCaptureSession s) {
            }
        }, main);
        // The same applies to session configuration: cameraSession stays null until the looper
        // runs.
        ShadowLooper.idleMainLooper();

        var session = new Camera2CaptureSession(main);
        var pipeline = new CapturePipeline(session, new PipelineContext(Runnable::run, main));
        // The rotation set here is copied into each resulting frame record, as the later check for
        // 90 shows.
        pipeline.setTargetRotation(90);
        var done = new PendingResult();
        var configs = List.of(new capture.CaptureConfig(List.of(surface), Map.of()));
        // With no session attached yet, captureFrames cannot finish and returns the coroutine
        // suspended marker; its result arrives later through the continuation into done.
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, pipeline.captureFrames(configs, 0, null, 1, 0, 0, new ContinuationBase(done)));
        session.attach(cameraSession);
        assertFalse(done.isCompleted());
        var request = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
        request.setTag(new capture.CaptureTag(0));
        // The completion is reported for a request tagged with id 0; done only completes after
        // this callback.
        session.onCaptureCompleted(cameraSession, request.build(), TotalCaptureResultBuilder.newBuilder().build());
        var record = (FrameRecord) ((List) done.await()).get(0);
        assertEquals(90, record.rotation);

        var later = new Camera2CaptureSession(main);
        var issued = new PendingResult();
        var requests = new LinkedHashSet<>(List.of(request.build()));
        // The issue operation likewise suspends while later has no session, and resolves to 1 once
        // a session is attached.
        assertSame(CoroutineSingletons.COROUTINE_SUSPENDED, new SuspendOperation(later).execute(requests, true, new coroutine.SuspendContinuation(issued)));
        later.attach(cameraSession);
        assertEquals(1, issued.await());

        var closed = new Camera2CaptureSession(main);
        var failed = new PendingResult();
        new CapturePipeline(closed, new PipelineContext(Runnable::run, main)).submitCapture(List.of(), 2, 0, null, new ContinuationBase(failed));
        // Closing a session that never had a device session attached fails the pending submit, and
        // awaiting it rethrows IllegalStateException.
        closed.close();
        assertThrows(IllegalStateException.class, failed::await);
    }
}
