/*
 * Checks, one test per kind, how RunnableTask acts on payloads from camera, lifecycle, recording,
 * audio, shutdown, font loading and BLE code. Each test calls the run helper, which builds a task
 * and runs it at once on the test thread, then reads back the payload's fields, counters or
 * collected lists. Several tests run the same kind more than once with different payload states to
 * show which states the task acts on and which it leaves alone. The font and BLE tests first build
 * Android fixtures: a content provider serving a font file, and a Bluetooth adapter with a chosen
 * state.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.database.*;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.lifecycle.*;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import app.holder.ObjectHolder;
import audio.AudioSource;
import camera.*;
import cleanup.ShutdownTask;
import emoji.FontRequester;
import loading.LoadCallback;
import processing.ProcessingRequest;
import recording.*;
import registry.*;

@RunWith(RobolectricTestRunner.class)
public class RunnableTaskTest {
    /**
     * Builds the task and runs it synchronously, so every effect is visible as soon as this
     * returns.
     */
    private static void run(int kind, Object payload) {
        new RunnableTask(kind, payload).run();
    }

    @Test
    public void releasesTheBindingsRepositoryEntries() {
        Repository repo = new Repository();
        AtomicInteger closed = new AtomicInteger();
        Key a = new Key("a");
        for (Key key : Arrays.asList(a, new Key("b"), new Key("c"))) {
            // Each entry closes by bumping the shared counter, so closed tells how many entries a
            // task released.
            repo.entries.put(key, new Entry(key, closed::incrementAndGet));
        }
        Binding one = new Binding(new CameraHandle(), repo, new HashSet<>(Arrays.asList(a)));
        // A binding with a camera and the key set {a} releases only entry a and clears its camera
        // reference, so closed reads 1.
        run(3, one);
        assertNull(one.camera);
        assertEquals(1, closed.get());
        // With no camera and no key set nothing is released, and entries b and c stay in the
        // repository.
        run(3, new Binding(null, repo, null));
        assertEquals(2, repo.entries.size());
        // A camera with a null key set releases every remaining entry: closed goes from 1 to 3 and
        // the repository empties.
        run(3, new Binding(new CameraHandle(), repo, null));
        assertEquals(3, closed.get());
        assertTrue(repo.entries.isEmpty());
    }

    @Test
    public void pausesThenStopsTheProcessLifecycle() {
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        List<Lifecycle.Event> events = new ArrayList<>();
        owner.registry.addObserver((LifecycleEventObserver) (source, event) -> events.add(event));
        // The three runs below trace the counters: resumed 1 gives ON_PAUSE, resumed 0 with
        // started 1 gives ON_PAUSE again, and both at 0 gives ON_STOP.
        owner.resumedCounter = 1;
        run(4, owner);
        owner.resumedCounter = 0;
        owner.startedCounter = 1;
        run(4, owner);
        owner.startedCounter = 0;
        run(4, owner);
        assertEquals(Arrays.asList(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), events);
    }

    @Test
    public void retriesVideoSetupOnTheRecorderUnlessCancelled() {
        List<VideoSetup> retried = new ArrayList<>();
        // The recorder runs work on the calling thread and records every retried setup in retried.
        Recorder recorder = new Recorder(Runnable::run, retried::add);
        VideoSetup setup = new VideoSetup(recorder, "request", new androidx.camera.core.impl.VideoEncoderConfig(), 1);
        run(5, new messaging.MethodCall("setupVideo", setup));
        VideoSetup cancelled = new VideoSetup(recorder, "other", null, 1);
        cancelled.cancelled = true;
        // Kind 5 retries nothing by itself; the retry appears only when kind 6 runs on the
        // recorder's setup future, and then only for the setup that was not cancelled.
        run(5, new messaging.MethodCall("setupVideo", cancelled));
        assertTrue(retried.isEmpty());
        run(6, recorder.setupFuture());
        assertEquals(Arrays.asList(setup), retried);
    }

    @Test
    public void runsTheShutdownBlockToItsEnd() {
        boolean[] ended = {false};
        // The block parks for about 100 ms before setting the flag; the assertion right after run
        // shows that kind 10 waits for the block to end.
        run(10, new ShutdownTask(Executors.newCachedThreadPool(), () -> {
            java.util.concurrent.locks.LockSupport.parkNanos(100_000_000L);
            ended[0] = true;
        }));
        assertTrue(ended[0]);
        try {
            // An exception thrown inside the block reaches the caller of run with its own type and
            // message.
            run(10, new ShutdownTask(Executors.newCachedThreadPool(), () -> {
                throw new IllegalStateException("x");
            }));
            fail();
        } catch (IllegalStateException e) {
            assertEquals("x", e.getMessage());
        }
    }

    @Test
    public void stopsAndMutesAudioByState() {
        List<Boolean> notified = new ArrayList<>();
        AudioSource source = new AudioSource(null, notified::add);
        // In the released state neither a stop (kind 11) nor a mute change (kind 13) may alter the
        // state or notify the listener.
        source.state = AudioSource.RELEASED;
        run(11, source);
        run(13, new MuteListener(source));
        assertEquals(AudioSource.RELEASED, source.state);
        assertTrue(notified.isEmpty());
        source.state = AudioSource.STARTED;
        // Once the source is started, the mute listener reports true, and kind 11 then moves the
        // source back to CONFIGURED.
        run(13, new MuteListener(source));
        run(11, source);
        assertEquals(AudioSource.CONFIGURED, source.state);
        assertEquals(Arrays.asList(true), notified);
    }

    @Test
    public void submitsThePendingRequestOnce() {
        RequestQueue queue = new RequestQueue();
        AtomicInteger ran = new AtomicInteger();
        queue.pendingRequest = new PendingRequest(ran::incrementAndGet);
        run(14, queue);
        // The second run finds no pending request left, so ran stays at 1.
        run(14, queue);
        assertEquals(1, ran.get());
        try {
            // A null kind must end in NullPointerException, whether it is thrown by the
            // constructor or by run.
            new RunnableTask(null, false).run();
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void marksAProcessingRequestStartedUnlessAborted() {
        ProcessingRequest request = new ProcessingRequest(7);
        ProcessingRequest aborted = new ProcessingRequest(8);
        aborted.state.aborted = true;
        // The null request checks that kind 20 tolerates a reference holding nothing; the loop
        // passes only if no exception escapes.
        for (ProcessingRequest r : Arrays.asList(request, aborted, null)) {
            run(20, new androidx.camera.core.impl.CaptureStartedCallback(new capture.RequestRef(r)));
        }
        assertTrue(request.state.started);
        assertFalse(aborted.state.started);
    }

    /**
     * Serves the font for the request: query answers one row for any set of columns, and openFile
     * hands back the temp font file opened read-only.
     */
    public static class FontProvider extends ContentProvider {
        static File font;

        public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < row.length; i++) {
                // Columns containing variation get null, other columns ending in id get 1, and all
                // the rest get 0; a column named file_id, for example, reads 1.
                row[i] = columns[i].contains("variation") ? null : (Object) (columns[i].endsWith("id") ? 1 : 0);
            }
            cursor.addRow(row);
            return cursor;
        }

        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(font, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void loadsTheEmojiFontAndItsMetadata() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An OpenType file holding only a meta table with an "Emji" entry of 4 bytes.
        ByteBuffer bytes = ByteBuffer.allocate(60).putInt(0x00010000).putInt(1 << 16).putInt(0)
                .putInt(0x6D657461).putInt(0).putInt(28).putInt(32).putInt(1).putInt(0).putInt(0).putInt(1)
                .putInt(0x456D6A69).putInt(28).putInt(4).putInt(0xCAFE0001);
        // The provider reads the font through this static field, so it must be set before the
        // request runs.
        FontProvider.font = File.createTempFile("emoji", ".ttf");
        Files.write(FontProvider.font.toPath(), bytes.array());
        PackageInfo info = new PackageInfo();
        info.packageName = "f";
        // These signature bytes equal the single certificate in certs below, and the successful
        // request depends on that match.
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2})};
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "f.p";
        provider.packageName = info.packageName;
        info.providers = new ProviderInfo[] {provider};
        shadowOf(context.getPackageManager()).installPackage(info);
        // Registering the provider under the package's authority lets the request reach it through
        // the content resolver.
        Robolectric.setupContentProvider(FontProvider.class, provider.authority);
        List<List<byte[]>> certs = Arrays.asList(Arrays.asList(new byte[] {1, 2}));
        LoadCallback loaded = new LoadCallback();
        FontRequester ok = new FontRequester(context,
                new provider.FontConfig(provider.authority, info.packageName, "emoji", certs), loaded);
        // On success the callback receives a holder with a typeface and the metadata buffer, and
        // the requester then drops its callback.
        run(22, ok);
        ObjectHolder repo = loaded.result.get();
        assertNotNull(repo.typeface);
        assertEquals(0xCAFE0001, ((ByteBuffer) repo.metadata).getInt(0));
        assertNull(ok.callback);
        LoadCallback failed = new LoadCallback();
        FontRequester missing = new FontRequester(context, new provider.FontConfig("no", "no", "emoji", certs), failed);
        // An authority and package that are not installed must complete the future with
        // NameNotFoundException, and the callback is dropped on failure as well.
        run(22, missing);
        assertTrue(failed.result.handle((r, e) -> e).get() instanceof PackageManager.NameNotFoundException);
        assertNull(missing.callback);
    }

    @Test
    public void sendsTheAdapterStateOnTheCallbackChannel() {
        messaging.Messenger messenger = new messaging.Messenger();
        List<ByteBuffer> sent = new ArrayList<>();
        // The handler listens on the channel name plus the .x suffix, which matches the
        // CallbackChannel built with x below.
        messenger.setMessageHandler("dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.onAvailabilityChanged.x",
                (message, reply) -> sent.add(message));
        ble.PluginBinding binding = new ble.PluginBinding();
        binding.callbackChannel = new ble.CallbackChannel(messenger, "x");
        binding.bluetoothManager = RuntimeEnvironment.getApplication().getSystemService(android.bluetooth.BluetoothManager.class);
        // Kind 23 reads this adapter state and sends it as one encoded message, which the handler
        // captures in sent.
        shadowOf(binding.bluetoothManager.getAdapter()).setState(11);
        run(23, binding);
        // Copying exactly the remaining bytes gives the whole encoded message for the comparison
        // below.
        byte[] bytes = new byte[sent.get(0).remaining()];
        sent.get(0).get(bytes);
        // A list of one AvailabilityState (type 129) holding the int 1, RESETTING.
        assertArrayEquals(new byte[] {12, 1, (byte) 129, 3, 1, 0, 0, 0}, bytes);
    }
}
