/*
 * Bundles many unrelated deferred actions into one Runnable: the kind number set at construction
 * selects a branch in run, and payload holds the single object that branch casts and acts on. The
 * branches shut down executors and handler threads, release registry entries, dispatch lifecycle
 * events, change camera, audio and preview state, remove a view, report Bluetooth availability
 * over a message channel, recreate an activity and load an emoji font. Callers must pair each kind
 * with the payload type its branch casts to, or run fails with a ClassCastException.
 */
package app.tasks;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.provider.FontsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.camera.core.impl.VideoEncoderConfig;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import recording.MuteListener;
import app.holder.ObjectHolder;
import recording.Recorder;
import recording.RecorderTask;
import recording.SurfaceTracker;
import recording.VideoSetup;


import camera.CameraHandle;
import camera.DeferredTask;
import camera.PendingRequest;
import camera.RequestQueue;
import camera.States;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import processing.CaptureState;
import processing.ProcessingRequest;

import messaging.MethodCall;

import emoji.FontRequester;

import app.sdk.tasks.MetadataReader;
import support.SuspendBlock;

import ble.AvailabilityState;
import ble.CallbackChannel;
import ble.PluginBinding;
import ble.ReplyCallback;

import coroutines.Launcher;

import preview.PreviewLifecycle;
import preview.PreviewStream;
import preview.SurfaceCache;

import loading.LoadCallback;
import fonts.FontFetchResult;
import provider.FontConfig;
import provider.PendingLoad;
import util.FileUtils;
import util.Logger;
import util.TraceNames;
import typeface.TypefaceCompat;

import registry.Binding;
import registry.Entry;
import registry.Key;
import registry.ReplyHandler;
import registry.Repository;

import audio.AudioSource;
import engine.EngineRef;
import engine.EngineState;
import cleanup.ShutdownTask;
import overlay.DetachedView;
import render.RenderTask;
import channel.MethodResult;
import capture.RequestRef;
import checks.Lateinit;
import codec.MessageCodec;
import lists.ListUtil;
import recreate.ActivityRecreator;
import recreate.RecreationCallbacks;
import posting.PostedTask;
import gl.SnapshotRequest;
import collections.CacheMap;
import stream.StreamController;

public final class RunnableTask implements Runnable {
    /**
     * Selects the branch of run; 0 to 28 each have their own case, and any other value, negative
     * ones included, falls to the default StreamController branch.
     */
    public final int kind;
    /**
     * The object the selected branch casts and works on; its required type depends on kind, for
     * example a HandlerThread for kind 1 and an ExecutorService for kind 2.
     */
    public final Object payload;

    /**
     * Ignores flag and always uses kind 12, whose branch only touches the call, so this form just
     * wraps a MethodCall.
     */
    public RunnableTask(MethodCall call, boolean flag) {
        this.kind = 12;
        this.payload = call;
    }

    public RunnableTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Runs for kind 22: fetches a font through the requester, builds a typeface and metadata from
     * it, reports the result to the requester's callback through onLoaded or, on any throwable,
     * onFailed, and then calls cleanUp.
     */
    private final void loadEmojiTypeface() {
        FontRequester requester = (FontRequester) this.payload;
        // Returns without fetching anything when no callback is set at the time of this check.
        synchronized (requester.lock) {
            LoadCallback current = requester.callback;
            if (current == null) {
                return;
            }
        }

        FontFetchResult fetchResult = null;
        Throwable failure;
        try {
            // A thrown fetch error skips straight to the outer catch and becomes the failure
            // passed to onFailed.
            fetchResult = requester.fetchFont();
            int code = fetchResult.resultCode;
            if (code == FontsContract.FontFamilyResult.STATUS_UNEXPECTED_DATA_PROVIDED) {
                synchronized (requester.lock) {
                }
            }
            // Any result code other than STATUS_OK, including unexpected data, fails the load through onFailed.
            if (code != FontsContract.FontFamilyResult.STATUS_OK) {
                throw new RuntimeException("fetchFonts result is not OK. (" + code + ")");
            }
            ObjectHolder metadataRepo;
            try {
                // Opens the outer trace section; it is closed after the try on success or in the
                // catch on failure, so begin and end calls stay balanced on both paths.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                FontConfig config = requester.config;
                Context context = requester.context;
                config.getClass();
                // createFromFontInfo takes an array, so the single fetch result is wrapped in a
                // one-element array.
                FontFetchResult[] resultArray = new FontFetchResult[1];

                resultArray[0] = fetchResult;

                Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfo"));

                Typeface typeface;
                try {
                    typeface = TypefaceCompat.impl.createFromFontInfo(context, resultArray, 0);
                } finally {
                    Trace.endSection();
                }

                // The font file is mapped separately from the typeface and the metadata is read
                // from this buffer; a null from either step throws, and that exception passes
                // through the inner catch to the outer one and so reaches onFailed.
                MappedByteBuffer buffer = FileUtils.mapFile(requester.context, fetchResult.uri);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }

                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    // Pairs the typeface with the metadata parsed from the buffer; this holder is
                    // what onLoaded receives.
                    metadataRepo = new ObjectHolder(typeface, MetadataReader.read(buffer));
                } finally {
                    Trace.endSection();
                }
            } catch (Throwable error) {
                // Closes the outer section before rethrowing, since the endSection after this try
                // is skipped on failure.
                Trace.endSection();
                throw error;
            }
            Trace.endSection();

            synchronized (requester.lock) {
                // The callback is read again under the lock instead of reusing the first check; if
                // it is null by now, no notification is sent but cleanUp still runs.
                LoadCallback localCallback = requester.callback;
                if (localCallback != null) {
                    localCallback.onLoaded(metadataRepo);
                }
            }
            requester.cleanUp();
            return;
        } catch (Throwable error) {
            failure = error;
        }

        // The caught throwable, whether a non-OK code, a null buffer or typeface or an error from
        // the fetch, goes to onFailed only if a callback is still set.
        synchronized (requester.lock) {
            LoadCallback localCallback = requester.callback;
            if (localCallback != null) {
                localCallback.onFailed(failure);
            }
        }
        requester.cleanUp();
        return;

    }

    @Override
    public final void run() {
        ExecutorService executor;
        HandlerThread thread;

        // checked exceptions from the tasks are rethrown unchanged
        try {
            switch (this.kind) {
                case 0: {
                    // Kind 0: shutdownNow is called on every executor before any is awaited, so
                    // all of them start stopping at once; each await waits at most one second, so
                    // three executors that ignore interruption can hold this thread about three
                    // seconds.
                    ArrayList extraArray = (ArrayList) this.payload;
                    int idx = 0;
                    int limit = extraArray.size();
                    while (idx < limit) {
                        ((ExecutorService) extraArray.get(idx)).shutdownNow();
                        idx++;
                    }
                    for (Object service : extraArray) {
                        ((ExecutorService) service).awaitTermination(1L, TimeUnit.SECONDS);
                    }
                    return;
                }
                case 1:
                    // Kind 1, registered by ThreadSupplier for its handler thread: quit stops the
                    // looper, then join waits at most 1000 ms, and a thread still alive after that
                    // keeps running.
                    thread = (HandlerThread) this.payload;
                    thread.quit();
                    thread.join(1000L);
                    return;
                case 2:
                    // Kind 2, registered by ThreadSupplier for the pool it creates: interrupts
                    // running work, then waits up to one second; the boolean result of the wait is
                    // not checked.
                    executor = (ExecutorService) this.payload;
                    executor.shutdownNow();
                    executor.awaitTermination(1L, TimeUnit.SECONDS);
                    return;
                case 3: {
                    // Kind 3: nothing happens when the binding has no camera; otherwise the
                    // binding detaches first and then repository entries are released under the
                    // repository lock.
                    Binding session = (Binding) this.payload;
                    CameraHandle holder = (CameraHandle) session.camera;
                    if (holder != null) {
                        session.detach();
                        Repository repo = (Repository) session.repository;
                        HashSet group = (HashSet) session.keys;
                        synchronized (repo.lock) {
                            Set draft = group;
                            // A null key set stands for every key currently in the repository; a
                            // key with no entry is skipped and releases nothing.
                            if (group == null) {
                                draft = repo.entries.keySet();
                            }
                            for (Iterator iterator = draft.iterator(); iterator.hasNext();) {
                                Key key = (Key) iterator.next();
                                if (repo.entries.containsKey(key)) {
                                    repo.release((Entry) repo.entries.get(key));
                                }
                            }
                        }
                    }
                    return;
                }
                case 4: {
                    // Kind 4: both counters are read when this runs, not when it was posted, so a
                    // resume or start that happened in between holds back the matching event.
                    ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.payload;
                    LifecycleRegistry registry = owner.registry;
                    int i = owner.resumedCounter;
                    // ON_PAUSE is sent only when owner.resumedCounter is zero. ON_STOP also needs owner.startedCounter at
                    // zero and owner.pauseSent set, which the pause branch sets, so within one run a stop
                    // never comes before the pause.
                    if (i == 0) {
                        owner.pauseSent = true;
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    }
                    if (owner.startedCounter == 0 && owner.pauseSent) {
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                        owner.stopSent = true;
                    }
                    return;
                }
                case 5: {
                    // Kind 5: a retry of video setup that is dropped when the session is
                    // cancelled; otherwise a new action is queued to run on the recorder's
                    // executor once the setup future completes.
                    MethodCall bridge = (MethodCall) this.payload;
                    VideoSetup session = (VideoSetup) bridge.payload;
                    if (!session.cancelled) {
                        Logger.debug("Recorder", "Retry setupVideo #" + session.retryCount);
                        VideoEncoderConfig retryTask = session.config;
                        Recorder lifecycle = session.recorder;
                        lifecycle.setupFuture().addListener(new androidx.camera.core.impl.CameraActionRunnable(session, session.request, retryTask, 2), lifecycle.executor);
                    }
                    return;
                }
                case 6:
                    ((RecorderTask) this.payload).runPending();
                    return;
                case 7:
                    ((SurfaceTracker) this.payload).completer.set(null);
                    return;
                case 8:
                    androidx.appcompat.app.AppCompatDelegateImpl.doInvalidatePanelMenu((androidx.appcompat.app.AppCompatDelegateImpl) this.payload);
                    return;
                case 9: {
                    EngineRef bridge = (EngineRef) this.payload;
                    ((EngineState) bridge.state).jni.prefetchDefaultFontManager();
                    return;
                }
                case 10: {
                    ShutdownTask exporter = (ShutdownTask) this.payload;
                    Launcher.runBlocking(new SuspendBlock(exporter, null, 6));
                    return;
                }
                case 11: {
                    AudioSource audioSource = (AudioSource) this.payload;
                    // Kind 11: only state index 1 leads to a stop, with the state set before
                    // stopInternal runs; index 2 only logs a warning, and any other index does
                    // nothing.
                    int stateIndex = States.indexOf(audioSource.state);
                    if (stateIndex != 1) {
                        if (stateIndex == 2) {
                            Logger.warn("AudioSource", "AudioSource is released. Calling stop() is a no-op.");
                        }
                    } else {
                        audioSource.setState(1);
                        audioSource.stopInternal();
                    }
                    return;
                }
                case 12: {
                    // Kind 12: the only effect is a NullPointerException from getClass when the
                    // call is null.
                    MethodCall call = (MethodCall) this.payload;
                    call.getClass();
                    return;
                }
                case 13: {
                    AudioSource audioSource = ((MuteListener) this.payload).audioSource;
                    // Kind 13: the muted flag is set in every case, but notifyMuted runs only when
                    // the state value is 2; in any other state only the flag records it.
                    audioSource.muted = true;
                    if (audioSource.state == 2) {
                        audioSource.notifyMuted();
                    }
                    return;
                }
                case 14: {
                    RequestQueue queue = (RequestQueue) this.payload;
                    // Kind 14: under the queue lock the active slot is cleared, then a waiting
                    // request, if any, is taken out of the pending slot before submit, so the same
                    // object is not submitted twice from that slot.
                    synchronized (queue.lock) {
                        queue.activeRequest = null;
                        PendingRequest pending = queue.pendingRequest;
                        if (pending != null) {
                            queue.pendingRequest = null;
                            queue.submit(pending);
                        }
                    }
                    return;
                }
                case 15:
                    ((DeferredTask) this.payload).execute();
                    return;
                case 16: {
                    View placeholder = ((DetachedView) this.payload).view;
                    // Kind 16: detaches the view from its parent; a view with no parent, or with a
                    // parent that is not a ViewGroup, is left as it is.
                    ViewParent parent = placeholder.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(placeholder);
                    }
                    return;
                }
                case 17:
                    ((RenderTask) this.payload).execute();
                    return;
                case 18: {
                    io.flutter.plugin.platform.PlatformViewsController manager = (io.flutter.plugin.platform.PlatformViewsController) this.payload;
                    manager.d(false);
                    return;
                }
                case 19:
                    ((MethodResult) this.payload).complete();
                    return;
                case 20: {
                    androidx.camera.core.impl.CaptureStartedCallback request = (androidx.camera.core.impl.CaptureStartedCallback) this.payload;
                    // Kind 20: when the processing request is null nothing is logged or changed.
                    ProcessingRequest task = (ProcessingRequest) ((RequestRef) request.request).request;
                    if (task != null) {
                        Logger.debug("ProcessingRequest", "onCaptureStarted: request ID = " + task.requestId);
                        CaptureState session = task.state;
                        FileUtils.checkMainThread();
                        // started becomes true at most once and never for an aborted capture.
                        if (!session.aborted && !session.started) {
                            session.started = true;
                        }
                    }
                    return;
                }
                case 21: {
                    PendingLoad workItem = (PendingLoad) this.payload;
                    workItem.finish();
                    return;
                }
                case 22:
                    loadEmojiTypeface();
                    return;
                case 23: {
                    AvailabilityState returned;
                    // Kind 23: reports the current Bluetooth availability over the callback
                    // channel; with no channel set, nothing is read or sent.
                    PluginBinding binding = (PluginBinding) this.payload;
                    CallbackChannel channel = binding.callbackChannel;
                    if (channel != null) {
                        AvailabilityState fetched = AvailabilityState.UNKNOWN;
                        BluetoothManager bleManager = binding.bluetoothManager;
                        if (bleManager == null) {
                            // A missing manager is reported as an uninitialized property; the
                            // following throw null keeps the compiler from treating the branch as
                            // falling through.
                            Lateinit.throwUninitialized("bluetoothManager");
                            throw null;
                        }
                        BluetoothAdapter adapter = bleManager.getAdapter();
                        // A device without an adapter keeps UNKNOWN.
                        if (adapter != null) {
                            int adapterState = adapter.getState();
                            // Turning on or off maps to RESETTING. Any other value maps to UNKNOWN.
                            switch (adapterState) {
                                case BluetoothAdapter.STATE_OFF:
                                    fetched = AvailabilityState.POWERED_OFF;
                                    break;
                                case BluetoothAdapter.STATE_TURNING_ON:
                                case BluetoothAdapter.STATE_TURNING_OFF:
                                    fetched = AvailabilityState.RESETTING;
                                    break;
                                case BluetoothAdapter.STATE_ON:
                                    fetched = AvailabilityState.POWERED_ON;
                                    break;
                                default:
                                    fetched = AvailabilityState.UNKNOWN;
                                    break;
                            }
                        }
                        returned = fetched;
                        ReplyHandler callbackResult = new ReplyHandler(14);
                        String metadata = channel.messageChannelSuffix;
                        // A non-empty suffix is appended after a dot to form the channel name, for
                        // example suffix s gives the base name, a dot, then s; an empty suffix
                        // leaves the base name with no dot.
                        String namespace = metadata.length() > 0
                                ? "dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.onAvailabilityChanged.".concat(metadata)
                                : "dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.onAvailabilityChanged";
                        ObjectHolder holder = new ObjectHolder(channel.messenger, namespace,
                                (MessageCodec) CallbackChannel.codec.getValue(), null, 8, false);
                        // The state is sent as a one-element list, and the reply callback is built
                        // with the same channel name.
                        Object argument = ListUtil.listOf(returned);
                        ReplyCallback reply = new ReplyCallback(callbackResult, namespace, 1);
                        holder.postEvent(argument, reply);
                    }
                    return;
                }
                case 24: {
                    // Kind 24: a finishing activity is not recreated at all.
                    Activity host = (Activity) this.payload;
                    if (!host.isFinishing()) {
                        Handler mainHandler = ActivityRecreator.mainHandler;
                        Method dispatchRestart = ActivityRecreator.relaunchMethod;
                        int os = Build.VERSION.SDK_INT;

                        // From API 28 the platform recreate is used directly.
                        if (os >= Build.VERSION_CODES.P) {
                            host.recreate();
                            return;
                        }

                        // The reflective path is tried only when a perform-stop method was found
                        // and, on API 26 or 27, a relaunch method as well; otherwise, or when the
                        // token or main-thread field reads null, control reaches the plain
                        // recreate below.
                        if (((os != Build.VERSION_CODES.O && os != Build.VERSION_CODES.O_MR1) || dispatchRestart != null)
                                && (ActivityRecreator.performStopThreeArgs != null
                                        || ActivityRecreator.performStopTwoArgs != null)) {
                            try {
                                Object concrete = ActivityRecreator.tokenField.get(host);
                                if (concrete != null) {
                                    Object restartCallbacks = ActivityRecreator.mainThreadField.get(host);
                                    if (restartCallbacks != null) {
                                        Application app = host.getApplication();
                                        // The callbacks shim is registered before anything is
                                        // posted or relaunched, so it is in place while the
                                        // activity is recreated.
                                        RecreationCallbacks shim = new RecreationCallbacks(host);
                                        app.registerActivityLifecycleCallbacks(shim);
                                        // The task with the shim and token is posted before the
                                        // relaunch, and the unregister task in finally is posted
                                        // after it, so the main handler runs them in that order.
                                        mainHandler.post(new PostedTask(5, shim, concrete));

                                        try {
                                            if (os == Build.VERSION_CODES.O || os == Build.VERSION_CODES.O_MR1) {
                                                // On API 26 and 27 the relaunch is invoked
                                                // reflectively with the main-thread object, the
                                                // token and fixed arguments instead of calling
                                                // recreate.
                                                dispatchRestart.invoke(restartCallbacks, concrete, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                host.recreate();
                                            }
                                        } finally {
                                            mainHandler.post(new com.google.common.util.concurrent.UnregisterCallbacksTask(6, app, shim));
                                        }
                                        return;
                                    }
                                }
                            } catch (Throwable ex) {
                                // any failure falls back to a plain recreate below
                            }
                        }
                        host.recreate();
                    }
                    return;
                }
                case 25: {
                    SnapshotRequest job = (SnapshotRequest) this.payload;
                    // Kind 25: always fails the snapshot job; this branch never attempts a
                    // snapshot.
                    job.fail(new Exception("Failed to snapshot: OpenGLRenderer not ready."));
                    return;
                }
                case 26: {
                    PreviewStream previewStream = (PreviewStream) this.payload;
                    previewStream.close();
                    return;
                }
                case 27: {
                    PreviewLifecycle previewLifecycle = (PreviewLifecycle) this.payload;
                    // Kind 27: closed is set before update so that update sees the closed state.
                    previewLifecycle.closed = true;
                    previewLifecycle.update();
                    return;
                }
                case 28: {
                    ObjectHolder channelHolder = (ObjectHolder) this.payload;
                    // Kind 28: releases every cache in the map; a holder with no map does nothing.
                    CacheMap caches = (CacheMap) channelHolder.caches;
                    if (caches != null) {
                        for (SurfaceCache cache : (Collection<SurfaceCache>) caches.values()) {
                            cache.release();
                        }
                    }
                    return;
                }
                default: {
                    // Every kind without its own case stops the stream controller: the flag is set
                    // first and then update is called, so update sees it.
                    StreamController network = (StreamController) this.payload;
                    network.stopped = true;
                    network.update();
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    /**
     * The cast to T is erased at runtime, so the throw statement throws the original object,
     * checked exceptions included, without declaring them; the RuntimeException return type lets
     * callers write throw sneakyThrow so the compiler sees the path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
