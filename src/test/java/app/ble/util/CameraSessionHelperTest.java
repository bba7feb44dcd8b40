/*
 * Robolectric tests that build CameraSessionHelper through several different constructors and
 * check the behaviour each form yields. The forms cover forwarding key events over a message
 * channel and reading the reply, installing a downloaded data package only after a SHA-256 check,
 * and echoing a random value in a JSON result. Others fan session state out to listeners and route
 * surface outputs to a processor until it is released. The last test covers assorted small
 * camera-control types. The download helper builds its own temp directory tree on each call, so no
 * case depends on files left by another.
 */
package app.ble.util;

import static java.nio.charset.StandardCharsets.UTF_8;
import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import android.hardware.camera2.*;
import android.view.KeyEvent;

import androidx.camera.core.impl.*;

import java.io.*;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.*;
import java.util.zip.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class CameraSessionHelperTest {
    @Test
    public void keyEventsPostedAndReplyDecides() throws Exception {
        var posted = new ArrayList<String>();
        // Replies are picked by how many messages have been posted so far: the first post gets the
        // handled reply, the second a null reply, and the third text that is not JSON.
        String[] replies = {"{\"handled\":true}", null, "not json"};
        var helper = new CameraSessionHelper(new keyevents.KeyEventSender(new messaging.MessageSender("flutter/keyevent", (name, message, reply) -> {
            posted.add(UTF_8.decode(message).toString());
            String text = replies[posted.size() - 1];
            reply.accept(text == null ? null : ByteBuffer.wrap(text.getBytes(UTF_8)));
        })));
        var handled = new ArrayList<>();
        for (int action : new int[]{ACTION_DOWN, ACTION_UP, ACTION_UP, ACTION_MULTIPLE}) {
            helper.onKeyEvent(new KeyEvent(action, KEYCODE_A), handled::add);
        }
        // Only the reply carrying handled true yields true; the null reply, the unparsable reply
        // and the ACTION_MULTIPLE event all report false.
        assertEquals(List.of(true, false, false, false), handled);
        var down = new JSONObject(posted.get(0));
        // The first event, a key-down of A, is serialized with type keydown, keymap android,
        // Android key code 29 and the character a.
        assertEquals("keydown android 29 a", down.get("type") + " " + down.get("keymap") + " " + down.get("keyCode") + " " + down.get("character"));
    }

    /**
     * Sets up root/temp and root/data, seeds data with a file named old, and on the zipped path
     * writes temp/pkg.zip holding dir/a.txt with the text hello. When sha is null it is replaced
     * by the real hash of that zip, so callers can ask for a matching or a mismatching hash. Every
     * outcome must clear the manager's downloading flag.
     */
    private localdata.DataReleaseManager download(String sha, boolean zipped) throws Exception {
        File root = Files.createTempDirectory("pkg").toFile(), temp = new File(root, "temp"), data = new File(root, "data"), zip = new File(temp, "pkg.zip");
        data.mkdir();
        new File(data, "old").createNewFile();
        // temp is created only on the zipped path, so the unzipped case has no temp directory at
        // all.
        if (zipped && temp.mkdir()) {
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                out.putNextEntry(new ZipEntry("dir/a.txt"));
                out.write("hello".getBytes(UTF_8));
            }
        }
        if (sha == null) {
            // BigInteger with signum 1 reads the digest as unsigned, and %064x restores leading
            // zeros, giving exactly 64 lowercase hex characters.
            sha = String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(zip.toPath()))));
        }
        var manager = new localdata.DataReleaseManager(RuntimeEnvironment.getApplication(), temp.getPath(), data.getPath());
        // Set by hand so the assertion below proves that onDownloadSuccess resets it.
        manager.downloading = true;
        new CameraSessionHelper(manager, new model.DataReleaseInfo(sha)).onDownloadSuccess();
        assertFalse(manager.downloading);
        return manager;
    }

    @Test
    public void dataPackageInstallsOnlyWhenHashMatches() throws Exception {
        var ok = download(null, true);
        // A matching hash unpacks the zip into data with its folder layout, removes earlier
        // contents such as old, and deletes the temp directory.
        assertEquals("hello", Files.readString(new File(ok.dataDirPath, "dir/a.txt").toPath()));
        assertFalse(new File(ok.dataDirPath, "old").exists() || new File(ok.tempDirPath).exists());
        // A hash of 00 cannot match, so the old data stays and the downloaded zip is left in temp.
        var bad = download("00", true);
        assertTrue(new File(bad.dataDirPath, "old").exists() && new File(bad.tempDirPath, "pkg.zip").exists());
        // With no zip at all, the call must still return and clear the downloading flag.
        download("00", false);
    }

    @Test
    public void sendResultEchoesTheRandomValue() throws Exception {
        var got = new JSONObject[1];
        // The second constructor argument comes back as the random field of the result passed to
        // the callback, next to the success flag, the code object and the status text.
        new CameraSessionHelper(result -> got[0] = result, "r1").sendResult(true, new JSONObject(), "ok");
        assertEquals("true r1 {} ok", got[0].get("success") + " " + got[0].get("random") + " " + got[0].get("code") + " " + got[0].get("status"));
    }

    @Test
    public void sessionStateReachesEveryListener() {
        var log = new StringBuilder();
        var helper = new CameraSessionHelper(0);
        var listener = new CameraCaptureSession.StateCallback() {
            public void onConfigured(CameraCaptureSession s) {
                log.append(s == helper.primary ? "configured " : "?");
            }
            public void onConfigureFailed(CameraCaptureSession s) {
                log.append(s == helper.primary ? "failed " : "?");
            }
            public void onClosed(CameraCaptureSession s) {
                log.append(s == helper.primary ? "closed " : "?");
            }
        };
        ((atomic.AtomicValue) helper.secondary).set(List.of(listener, listener));
        // Each notify call must reach every listener in the stored list, duplicates included, and
        // pass the helper's primary session; a different session would show up as a question mark
        // in the log.
        helper.notifyConfigured("0");
        helper.notifyConfigureFailed("0");
        helper.notifySessionClosed("0");
        // Two identical listener entries mean each state is logged twice, in the order the
        // notifications were sent.
        assertEquals("configured configured failed failed closed closed ", log.toString());
    }

    @Test
    public void surfaceOutputsGoToTheProcessorUntilReleased() {
        var processed = new ArrayList<>();
        // The proxy runs its work inline through Runnable::run, so processed is filled
        // synchronously.
        var proxy = new processor.SurfaceProcessorProxy(Runnable::run, processed::add);
        var holder = new m_2(0);
        holder.b = proxy;
        var node = new CameraSessionHelper(holder, new processing.OutputSpec(4));
        processing.ProcessorSurfaceOutput first = new processing.ProcessorSurfaceOutput(), second = new processing.ProcessorSurfaceOutput();
        node.onSurfaceOutput(first);
        // After release, outputs are no longer handed to the processor: the second one is closed
        // instead, while the first, already accepted, stays open.
        proxy.release();
        node.onSurfaceOutput(second);
        assertEquals(List.of(first), processed);
        assertTrue(!first.closed.get() && second.closed.get());
        // The IllegalStateException failure yields an error message naming the IMAGE_CAPTURE
        // target; the CancellationException from the second node is logged only at DEBUG level.
        node.onFailure(new IllegalStateException());
        new CameraSessionHelper(holder, new processing.OutputSpec(2)).onFailure(new java.util.concurrent.CancellationException());
        var logs = ShadowLog.getLogsForTag("DualSurfaceProcessorNode");
        assertEquals("Downstream node failed to provide Surface. Target: IMAGE_CAPTURE", logs.get(0).msg);
        assertEquals(android.util.Log.DEBUG, logs.get(1).type);
    }

    /**
     * Builds frame info wrapping a capture result that carries the given low-light boost state, or
     * lacks that key when state is null.
     */
    private static results.FrameInfo boost(Integer state) {
        var result = TotalCaptureResultBuilder.newBuilder();
        return new results.FrameInfo(new results.FrameResult(null, state == null ? result.build() : result.set(CaptureResult.CONTROL_LOW_LIGHT_BOOST_STATE, state).build()));
    }

    @Test
    public void smallPartsWork() {
        var control = new LowLightBoostControl();
        var listener = new LowLightBoostListener(control);
        var seen = new ArrayList<>();
        control.enabled = true;
        // Each step is session present, boost state in the result, and the last DeferredAction
        // argument. Traced against the expected list: with no session the state stays 0; with a
        // session but last argument 0 it stays 0; state 1 with argument 1 publishes 1; a result
        // without the key keeps the previous 1; state 2 publishes 0.
        for (Object[] step : new Object[][]{{false, 1, 1}, {true, 1, 0}, {true, 1, 1}, {true, null, 1}, {true, 2, 1}}) {
            control.session = (Boolean) step[0] ? new Camera2CaptureSession(null) : null;
            new DeferredAction(listener, null, 1, boost((Integer) step[1]), (Integer) step[2]).run();
            seen.add(control.stateData.getValue());
        }
        control.enabled = false;
        // Once disabled, even a result with state 1 leaves the published state at 0.
        listener.onCaptureResult(null, 1, boost(1));
        assertEquals(List.of(0, 0, 1, 1, 0), seen);
        assertEquals(0, control.stateData.getValue());
        // The holder gets a minimum of 0.5 and a maximum of 8; factory argument 0 builds initial
        // zoom values whose ratio starts at 1.0, while argument 1 returns the holder's own live
        // data value.
        var zoom = new ZoomStateHolder(0.5f, 8f);
        var initial = (pipeline.ZoomValues) new StateFactory(zoom, 0).create();
        assertEquals("1.0 0.5 8.0", initial.zoomRatio + " " + initial.minZoomRatio + " " + initial.maxZoomRatio);
        assertSame(zoom.zoomValues.getValue(), ((androidx.lifecycle.MutableLiveData) new StateFactory(zoom, 1).create()).getValue());
        var video = new VideoUsageTracker();
        video.usageCounter.set(3);
        video.reset();
        assertEquals(0, video.usageCounter.get());
        var options = new Config();
        var params = new MainCaptureParams(List.of(), 1, options);
        // MainCaptureParams compares by value over its parts, and its string form lists the
        // configs and names the request template.
        assertEquals(params, new MainCaptureParams(List.of(), 1, options));
        assertTrue(params.toString().contains("configs=[], requestTemplate=TEMPLATE_PREVIEW"));
        // A null second part is rejected at construction with NullPointerException.
        assertThrows(NullPointerException.class, () -> new ConfigPair(new model.SessionSettings(), null));
        // The child scope built from an empty parent scope carries a supervisor element and the
        // scope's own exception handler.
        var scope = new MainThreadScope(new coroutines.Scope(Map.of()), Runnable::run, null);
        assertNotNull(scope.childScope.get(coroutines.SupervisorElement.class));
        assertSame(scope.exceptionHandler, scope.childScope.get(coroutines.ExceptionHandlerElement.class).handler);
    }
}
