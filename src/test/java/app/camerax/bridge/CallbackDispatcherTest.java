/*
 * Robolectric tests for CallbackDispatcher, constructed with a number and a target or with a typed
 * first argument; each form adapts one kind of callback. The forms cover pigeon channel replies,
 * key event replies, host method calls, completer-based futures, camera shutdown, image reader
 * frames, window insets, committed input content, video upstream and value mapping. The error and
 * future helpers unwrap results so that assertions can read an error's fields or a future's tag.
 * The static releases list collects the completers handed out by Camera.release, so a test can
 * finish each camera release by hand and in a chosen order.
 */
package app.camerax.bridge;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.WindowInsets;

import adapters.FutureAdapter;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.camera.core.impl.*;
import async.*;
import calls.MethodCall;
import camera.*;
import capture.CaptureStage;
import channels.*;
import com.google.common.util.concurrent.ListenableFuture;
import completion.Completer;
import content.ContentInfo;
import fetch.Fetcher;
import insets.*;
import io.flutter.plugins.camerax.CameraXError;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import jobs.JobHolder;
import loaders.LongLoader;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import requests.*;
import results.*;
import video.*;
import viewcompat.InsetsCompat;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherTest {
    /**
     * Reads the CameraXError out of a failed result wrapper; a success result would fail the cast.
     */
    private static CameraXError error(ResultUtils r) {
        return (CameraXError) ((ErrorWrapper) r.value).exception;
    }

    private static Completer.ResultFuture future(Object f) {
        return (Completer.ResultFuture) f;
    }

    @Test
    public void pigeonRepliesGiveSuccessErrorOrChannelError() {
        List<ResultUtils> got = new ArrayList<>();
        // A one-element list holding null is a success reply and yields the unit value.
        new CallbackDispatcher(20, new ResultReplier(got::add)).onPigeonReply(Collections.singletonList(null));
        // A three-element list is an error reply holding code, message and details, in that order.
        new CallbackDispatcher(21, new ListReplier(got::add)).onPigeonReply(Arrays.asList("bad", "went wrong", "d"));
        // A reply that is not a list becomes a channel-error whose message names
        // CameraInfo.pigeon_newInstance.
        new CallbackDispatcher(27, new ListReplier(got::add)).onPigeonReply("not a list");
        assertSame(UnitValue.INSTANCE, got.get(0).value);
        CameraXError e = error(got.get(1));
        assertEquals(Arrays.asList("bad", "went wrong", "d"), Arrays.asList(e.code, e.getMessage(), e.details));
        assertEquals("channel-error", error(got.get(2)).code);
        assertTrue(error(got.get(2)).getMessage().contains("CameraInfo.pigeon_newInstance"));

        // The instance form logs only for an error reply, naming the instance identifier; the
        // empty list logs nothing.
        new CallbackDispatcher(18, new InstanceRef(42)).onPigeonReply(Arrays.asList("c", "m", "d"));
        new CallbackDispatcher(18, new InstanceRef(43)).onPigeonReply(Collections.emptyList());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PigeonProxyApiRegistrar");
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg.endsWith("identifier: 42"));
    }

    @Test
    public void keyEventReplyDecodesHandled() throws Exception {
        List<Boolean> handled = new ArrayList<>();
        CallbackDispatcher reply = new CallbackDispatcher(12, new KeyEventHandler((EventResponseHandler) handled::add));
        // handled true gives true; a JSON object without the key and a null reply both give false.
        reply.onPigeonReply(new JSONObject().put("handled", true));
        reply.onPigeonReply(new JSONObject());
        reply.onPigeonReply(null);
        assertEquals(Arrays.asList(true, false, false), handled);
    }

    @Test
    public void controlMessagesAddInstancesAndReplyOnce() {
        CameraControlHost host = new CameraControlHost();
        List<Object> replies = new ArrayList<>();
        MethodCall call = new MethodCall(replies::add);
        // Each message registers an instance under the first id in its arguments and then replies.
        // Form 19 creates a ConfigCallback at 5, and form 1 creates a Range from the second and
        // third values at 6.
        new CallbackDispatcher(19, host).onMessage(Arrays.asList(5L), call);
        new CallbackDispatcher(1, host).onMessage(Arrays.asList(6L, 10L, 30L), call);
        // Registering id 6 a second time makes the third reply an error list whose first item is
        // IllegalArgumentException.
        new CallbackDispatcher(1, host).onMessage(Arrays.asList(6L, 1L, 2L), call);
        Map<Long, Object> instances = host.registrar.controller.instances;
        assertTrue(instances.get(5L) instanceof ConfigCallback);
        assertEquals(new android.util.Range<>(10, 30), instances.get(6L));
        assertEquals(3, replies.size());
        assertEquals(Collections.singletonList(null), replies.get(0));
        assertEquals("IllegalArgumentException", ((List<?>) replies.get(2)).get(0));
    }

    @Test
    public void completersCompleteFromJobFetchAndStreamUpdate() throws Exception {
        JobHolder job = new JobHolder();
        // The job form returns a future tagged Job.asListenableFuture that completes with null
        // once the job completes.
        Completer.ResultFuture jobFuture = future(FutureAdapter.getFuture(new CallbackDispatcher(0, job)));
        assertEquals("Job.asListenableFuture", jobFuture.tag);
        job.complete(null);
        assertNull(jobFuture.get());

        Fetcher fetcher = new Fetcher("config", () -> "data");
        // The fetch form completes with the fetcher's value; get bounds the wait to five seconds.
        assertEquals("data", future(FutureAdapter.getFuture(new CallbackDispatcher(4, fetcher))).get(5, SECONDS));

        AtomicReference<Object> released = new AtomicReference<>();
        // Attaching returns the label and fills the reference.
        assertEquals("mReleasedFuture", new CallbackDispatcher(5, released).attachCompleter(new Completer()));
        assertNotNull(released.get());

        String key = "androidx.camera.video.VideoCapture.streamUpdate";
        SessionConfigBuilder builder = new SessionConfigBuilder();
        Completer update = new Completer();
        // The stream-update form tags the capture config with the completer's hash code under the
        // key, returns a label with that hash in hex, and adds a callback.
        Object label = new CallbackDispatcher((VideoSource) null, builder).attachCompleter(update);
        assertEquals(String.format("%s[0x%x]", key, update.hashCode()), label);
        assertEquals(update.hashCode(), builder.captureConfig.tagBundle.tags.get(key));
        ((StreamUpdateCallback) builder.captureConfig.callbacks.get(0)).onCaptureCompleted(builder.captureConfig.tagBundle);
        // A capture completing with the matching tag completes the future, and the callback
        // removes itself.
        assertTrue(update.future.isDone());
        assertTrue(builder.captureConfig.callbacks.isEmpty());
        Completer cancelled = new Completer();
        new CallbackDispatcher((VideoSource) null, builder).attachCompleter(cancelled);
        // Cancelling the future removes its callback as well.
        cancelled.future.cancel(false);
        assertTrue(builder.captureConfig.callbacks.isEmpty());
    }

    static final List<Completer> releases = new ArrayList<>();

    /**
     * Counts release calls and returns a future whose completer goes into releases, so the test
     * decides when each release finishes.
     */
    static final class Camera extends CameraInternal {
        int released;

        @Override
        public ListenableFuture release() {
            released++;
            return FutureAdapter.getFuture(releases::add);
        }
    }

    @Test
    public void shutdownReleasesEachCameraOnceAndReusesPendingDeinit() {
        CameraRepository repository = new CameraRepository();
        Camera a = new Camera(), b = new Camera();
        repository.cameras.put("0", a);
        repository.cameras.put("1", b);
        EmojiCompatState state = new EmojiCompatState(
                () -> new ImageRing(RuntimeEnvironment.getApplication()), repository, Runnable::run);
        ImageRing ring = (ImageRing) state.imageRing.getValue();
        // Set to 1 so that the reset to -1 during shutdown is visible.
        ring.rotation = 1;
        Completer first = new Completer(), second = new Completer();
        // The first shutdown starts the repository deinit, tagged CameraRepository-deinit, and
        // returns its own label.
        assertEquals("CameraX shutdownInternal", new CallbackDispatcher(8, state).attachCompleter(first));
        assertEquals("CameraRepository-deinit", future(repository.deinitFuture).tag);
        // A second shutdown while deinit is pending joins the same work, so each camera is still
        // released only once.
        new CallbackDispatcher(8, state).attachCompleter(second);
        assertEquals(Arrays.asList(1, 1), Arrays.asList(a.released, b.released));
        assertEquals(-1, ring.rotation);
        // Shutdown finishes only after every camera release completes; then both waiting
        // completers are done.
        releases.get(0).set(null);
        assertFalse(first.future.isDone());
        releases.get(1).set(null);
        assertTrue(first.future.isDone() && second.future.isDone());
        Completer third = new Completer();
        // Once shutdown has completed, a new request completes immediately.
        new CallbackDispatcher(8, state).attachCompleter(third);
        assertTrue(third.future.isDone());
    }

    @Test
    public void imageReadersCountFramesAndReportFailures() {
        List<ImageProxy> analyzed = new ArrayList<>();
        FrameCounter counter = new FrameCounter(analyzed::add);
        ImageReaderProxy reader = new ImageReaderProxy();
        ImageProxy old = new ImageProxy(1), latest = new ImageProxy(2);
        reader.add(old);
        reader.add(latest);
        // The counter form takes the latest image rather than the older one, counts one frame and
        // passes the latest on.
        new CallbackDispatcher(9, counter).onImageAvailable(reader);
        assertEquals(1, counter.count);
        assertEquals(Collections.singletonList(latest), analyzed);

        List<ImageProxy> images = new ArrayList<>();
        List<CaptureFailure> failures = new ArrayList<>();
        CaptureStage stage = new CaptureStage(images::add, failures::add);
        CallbackDispatcher dispatcher = new CallbackDispatcher(1, stage);
        // The first call produces neither an image nor a failure; after latest is added again, it
        // is delivered.
        dispatcher.onImageAvailable(reader);
        assertTrue(failures.isEmpty());
        reader.add(latest);
        dispatcher.onImageAvailable(reader);
        assertEquals(Collections.singletonList(latest), images);
        // With current request 7, both the next call and the call after the reader closes report a
        // failure for request 7 with error code 2; the closed-reader failure has an
        // IllegalStateException cause.
        stage.currentRequest = new CaptureRequest(7);
        dispatcher.onImageAvailable(reader);
        reader.close();
        dispatcher.onImageAvailable(reader);
        assertEquals(2, failures.size());
        for (CaptureFailure failure : failures) {
            assertEquals(7, failure.requestId);
            assertEquals(2, failure.exception.imageCaptureError);
        }
        assertTrue(failures.get(1).exception.getCause() instanceof IllegalStateException);
    }

    @Test
    public void insetsContentUpstreamAndFunctions() throws Exception {
        AppCompatEditText edit = new AppCompatEditText(RuntimeEnvironment.getApplication());
        InsetsState state = new InsetsState();
        InsetsGroup group = new InsetsGroup();
        List<InsetsCompat> heard = new ArrayList<>();
        // The listener records each insets value it receives and returns it.
        group.items.add((view, changed) -> heard.add(changed) ? changed : null);
        state.listeners.add(group);
        WindowInsets platform = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), android.graphics.Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsets.Type.tappableElement(), android.graphics.Insets.of(0, 0, 0, 48))
                .build();
        InsetsCompat insets = new InsetsCompat(platform);
        // Applying insets returns them unchanged and stores system insets of top 24 from the
        // status bar and bottom 48 from the tappable element.
        assertSame(insets, new CallbackDispatcher(0, state).applyWindowInsets(edit, insets));
        assertEquals(new graphics.Insets(0, 24, 0, 48), state.systemInsets);
        new CallbackDispatcher(0, state).applyWindowInsets(edit, insets);
        // Only the change is told to the listeners.
        assertEquals(Collections.singletonList(insets), heard);

        List<android.view.ContentInfo> received = new ArrayList<>();
        // The listener accepts image types, records each payload and consumes it by returning
        // null.
        edit.setOnReceiveContentListener(new String[] {"image/*"}, (view, payload) -> received.add(payload) ? null : payload);
        ContentInfo info = new ContentInfo(Uri.parse("content://media/1"),
                new ClipDescription("image", new String[] {"image/png"}), Uri.parse("https://example.com/a"));
        CallbackDispatcher commit = new CallbackDispatcher(0, edit);
        // Both commits succeed. With flag 1, the delivered content comes from the input method,
        // keeps the link URI and carries the input content info in its extras; with flag 0, it has
        // no extras.
        assertTrue(commit.commitContent(new SecretBytes(info), 1, null) && commit.commitContent(new SecretBytes(info), 0, null));
        android.view.ContentInfo got = received.get(0);
        assertEquals(android.view.ContentInfo.SOURCE_INPUT_METHOD, got.getSource());
        assertEquals(Uri.parse("https://example.com/a"), got.getLinkUri());
        assertNotNull(got.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        assertNull(received.get(1).getExtras());

        VideoRecorder recorder = new VideoRecorder();
        Upstream upstream = new Upstream() {};
        // setUpstream stores the given upstream on the recorder.
        new CallbackDispatcher(0, recorder).setUpstream(upstream);
        assertSame(upstream, recorder.upstream);

        // The mapper doubles its input, so 21 comes back as 42 through a future.
        ResultMapper twice = new ResultMapper(1, (Function<Object, Object>) v -> (Integer) v * 2);
        assertEquals(42, future(new CallbackDispatcher(0, twice).apply(21)).get());
        // A delegate returning null converts to null, and the long loader builds id-7 from 7.
        assertNull(new CallbackDispatcher(2, new Delegate(v -> null)).convert("x"));
        assertEquals("id-7", new CallbackDispatcher(1, new LongLoader(k -> "id-" + k)).convert(7L));
    }
}
