/*
 * Routes many unrelated callback interfaces through one class. Each instance holds an integer kind
 * and a target object, and every method casts target to the type it expects for that kind and runs
 * that kind's behaviour. A kind that a method does not list falls into that method's default
 * branch, which casts target to its own default type. The callbacks cover capture image delivery,
 * camera-control channel messages, Pigeon reply decoding, window-insets fan-out, IME content
 * commits and completer-backed futures. The shutdown path (kind 8) creates a kind 3 dispatcher on
 * the same repository, so the two share that repository's lock, deinitFuture and deinitCompleter.
 */
package app.camerax.bridge;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.util.Range;
import android.view.View;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.SessionConfigBuilder;
import androidx.camera.core.impl.OnImageAvailableListener;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.EventResponseHandler;
import androidx.camera.core.impl.MutableTagBundle;

import adapters.FutureAdapter;

import async.Delegate;
import async.ResultMapper;

import calls.MethodCall;

import camera.EmojiCompatState;
import camera.FrameCounter;
import camera.ImageProxy;
import camera.ImageRing;
import camera.SecretBytes;
import camera.Upstream;
import camera.UpstreamSetter;

import capture.CaptureStage;

import channels.CameraControlHost;
import channels.ConfigCallback;
import channels.InstanceRef;
import channels.KeyEventHandler;
import channels.ListReplier;
import channels.ResultReplier;

import com.google.common.util.concurrent.ListenableFuture;
import completion.Attachable;
import completion.Cancellable;
import completion.Completer;

import content.ContentInfo;

import executors.TaskExecutor;

import fetch.Fetcher;

import functions.ChannelHandler;

import futures.Futures;
import futures.Transformer;

import graphics.Insets;

import insets.InsetsGroup;
import insets.InsetsState;

import internal.ClipContentBuilder;
import internal.TaskDispatcher;

import io.flutter.plugins.camerax.CameraXError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import jobs.JobHolder;

import loaders.LongLoader;

import messaging.Disposable;
import messaging.MessageHandler;

import org.json.JSONException;
import org.json.JSONObject;

import replies.Replies;

import requests.CaptureFailure;
import requests.CaptureRequest;

import results.ErrorWrapper;
import results.ResultUtils;
import results.UnitValue;

import util.Logger;
import util.SurfaceUtils;

import video.StreamUpdateCallback;
import video.VideoRecorder;
import video.VideoSource;

import viewcompat.ContentBuilder;
import viewcompat.ContentBuilderCompat;
import viewcompat.ContentUtils;
import viewcompat.InsetsCompat;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;

/**
 * Both fields are final, so an instance's behaviour is fixed when it is constructed. A target
 * whose type does not match the kind only fails with ClassCastException when the callback actually
 * fires, not at construction.
 */
public final class CallbackDispatcher implements Attachable, Transformer, ChannelHandler, UpstreamSetter, OnImageAvailableListener,
        InsetsListener, MessageHandler, Disposable {
    // Selects which of the callbacks below this instance performs.
    public final int kind;
    /**
     * Receiver for every callback; its runtime type must match whatever the invoked method casts
     * it to for this kind.
     */
    public final Object target;

    /**
     * General constructor: the caller pairs a kind with a target of the type that kind's branches
     * cast to.
     */
    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Builds the kind 6 dispatcher used by attachCompleter; only the session config builder is
     * kept as target, and the video source argument is not stored.
     */
    public CallbackDispatcher(VideoSource videoSource, SessionConfigBuilder builder) {
        this.kind = 6;
        this.target = builder;
    }

    /**
     * Ignores kind and always treats target as a VideoRecorder, writing the upstream straight into
     * its field.
     */
    @Override
    public void setUpstream(Upstream upstream) {
        ((VideoRecorder) this.target).upstream = upstream;
    }

    /**
     * Ignores kind: target must be a ResultMapper, and whatever map returns is cast to
     * ListenableFuture, so a non-future result fails here.
     */
    @Override
    public final ListenableFuture apply(Object obj) {
        return (ListenableFuture) ((ResultMapper) this.target).map(obj);
    }

    @Override
    public final Object convert(Object obj) {
        // Kind 2 forwards obj to a Delegate and casts the result to Void, so only null can pass.
        // Every other kind treats target as a LongLoader, so obj must be a Long.
        switch (this.kind) {
            case 2:
                return (Void) ((Delegate) this.target).handle(obj);
            default:
                return ((LongLoader) this.target).load((Long) obj);
        }
    }

    @Override
    public final void onImageAvailable(ImageReaderProxy reader) {
        switch (this.kind) {
            case 9:
                // Kind 9: the counter is incremented under its lock before processImage runs, so a
                // frame is counted even if processing it later throws.
                FrameCounter frameCounter = (FrameCounter) this.target;
                synchronized (frameCounter.lock) {
                    frameCounter.count++;
                }
                frameCounter.processImage(reader);
                return;
            default:
                // Default kind: target is a CaptureStage. A real image goes to onImage, while a
                // null image or an IllegalStateException from the reader becomes a CaptureFailure
                // with code 2 for the current request.
                CaptureStage stage = (CaptureStage) this.target;
                try {
                    // The current request is read from the stage after the acquire, so the log
                    // shows the request the image is about to be matched against.
                    ImageProxy acquireLatestImage = reader.acquireLatestImage();
                    CaptureRequest currentRequest = (CaptureRequest) stage.currentRequest;
                    Logger.debug(
                            "CaptureNode",
                            "OnImageAvailableListener: mCurrentRequest ID = "
                                    + (currentRequest == null ? null : Integer.valueOf(currentRequest.id))
                                    + ", image.isNull = "
                                    + (acquireLatestImage == null));
                    if (acquireLatestImage != null) {
                        stage.onImage(acquireLatestImage);
                    } else {
                        CaptureRequest captureRequest = (CaptureRequest) stage.currentRequest;
                        // With no current request there is nothing to fail, so a null image is
                        // dropped without any callback.
                        if (captureRequest != null) {
                            stage.onError(
                                    new CaptureFailure(
                                            captureRequest.id,
                                            new ImageCaptureException(
                                                    2, "Failed to acquire latest image", null)));
                        }
                    }
                    return;
                } catch (IllegalStateException e) {
                    // The request is read again inside the catch; the thrown exception is kept as
                    // the cause of the ImageCaptureException, unlike the null-image path, which
                    // passes null.
                    CaptureRequest captureRequest2 = (CaptureRequest) stage.currentRequest;
                    if (captureRequest2 != null) {
                        stage.onError(
                                new CaptureFailure(
                                        captureRequest2.id,
                                        new ImageCaptureException(
                                                2, "Failed to acquire latest image", e)));
                        return;
                    }
                    return;
                }
        }
    }

    @Override
    public final void onMessage(Object obj, MethodCall methodCall) {
        List error;
        List error2;
        switch (this.kind) {
            // Kind 19: list[0] is a Long identifier, and a ConfigCallback bound to the host is
            // registered for it. Any Throwable is turned into an error reply instead of escaping,
            // so the caller gets exactly one reply either way.
            case 19:
                CameraControlHost host = (CameraControlHost) this.target;
                List<Object> list = (List) obj;
                try {
                    host.registrar.controller.update(
                            ((Long) list.get(0)).longValue(),
                            new ConfigCallback(host));
                    // Replies.wrap(null) is the success reply; the same wrap with a Throwable
                    // builds the error reply.
                    error2 = Replies.wrap(null);
                } catch (Throwable th) {
                    error2 = Replies.wrap(th);
                }
                // The reply is sent after the try/catch, so it goes out once whether the update
                // succeeded or failed.
                methodCall.reply(error2);
                return;
            default:
                // Default kind: the list holds identifier, lower bound and upper bound as Longs,
                // and the bounds are narrowed to int for the Range. For example, [5L, 15L, 30L]
                // updates identifier 5 with Range [15, 30]. A lower bound above the upper one
                // makes Range throw, and that becomes an error reply.
                CameraControlHost host2 = (CameraControlHost) this.target;
                List<Object> list2 = (List) obj;
                try {
                    host2.registrar.controller.update(
                            ((Long) list2.get(0)).longValue(),
                            new Range<>(
                                    Integer.valueOf(((Long) list2.get(1)).intValue()),
                                    Integer.valueOf(
                                            ((Long) list2.get(2)).intValue())));
                    error = Replies.wrap(null);
                } catch (Throwable th2) {
                    error = Replies.wrap(th2);
                }
                methodCall.reply(error);
                return;
        }
    }

    @Override
    public final InsetsCompat applyWindowInsets(View view, InsetsCompat insetsCompat) {
        // Target holds the last seen insets pair and the listener groups to forward to.
        InsetsState insetsState = (InsetsState) this.target;
        ArrayList arrayList = insetsState.listeners;
        InsetsImpl insetsImpl = insetsCompat.insets;
        // The first value uses insets for masks 519 and 64 as currently visible; the second reads
        // the same masks ignoring visibility, so a change in either one counts as a change.
        Insets of = Insets.of(insetsImpl.getInset(519), insetsImpl.getInset(64));
        Insets of2 =
                Insets.of(
                        insetsImpl.getInsetIgnoringVisibility(519),
                        insetsImpl.getInsetIgnoringVisibility(64));
        // Listeners run only when either value differs from the cached one, so repeated identical
        // dispatches stop here. The cache is updated before forwarding, so a nested dispatch with
        // the same insets also stops at this check.
        if (!of.equals(insetsState.systemInsets) || !of2.equals(insetsState.stableInsets)) {
            insetsState.systemInsets = of;
            insetsState.stableInsets = of2;
            // Groups and their items are walked from the last index to the first. Every item gets
            // the same view and insetsCompat, which is returned unchanged whether or not anyone
            // was notified.
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                ArrayList arrayList2 = ((InsetsGroup) arrayList.get(size)).items;
                for (int size2 = arrayList2.size() - 1; size2 >= 0; size2--) {
                    ((InsetsListener) arrayList2.get(size2)).applyWindowInsets(view, insetsCompat);
                }
            }
        }
        return insetsCompat;
    }

    /**
     * Delivers IME-committed content to the AppCompatEditText target through the receive-content
     * path. It returns true only when performReceiveContent returns null, and it returns false
     * when the permission request fails.
     */
    public final boolean commitContent(SecretBytes secretBytes, int i, Bundle bundle) {
        AppCompatEditText appCompatEditText = (AppCompatEditText) this.target;
        int i2 = Build.VERSION.SDK_INT;
        // On API 25 and above, when the read-permission flag is set, permission is requested
        // before anything else. A failure logs a warning and returns false before any clip is
        // built.
        if (i2 >= Build.VERSION_CODES.N_MR1 && (i & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((ContentInfo) secretBytes.info).requestPermission();
            } catch (Exception e) {
                Log.w(
                        "InputConnectionCompat",
                        "Can't insert content from IME; requestPermission() failed",
                        e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((ContentInfo) secretBytes.info).getContentInfo();
            // A given bundle is copied rather than modified before the content-info parcelable is
            // added; a null bundle becomes a new empty one. Without the flag, the caller's bundle,
            // possibly null, is passed through as is.
            bundle = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ContentInfo contentInfo = (ContentInfo) secretBytes.info;
        // The clip holds a single item: the content URI with the content's description.
        ClipData clipData =
                new ClipData(
                        contentInfo.getDescription(),
                        new ClipData.Item(contentInfo.getUri()));
        ContentBuilder clipContentBuilder;
        // API 31 and above use ClipContentBuilder, and older versions fill ContentBuilderCompat's
        // fields directly. Both mark the source as input method, so receivers see the same origin
        // on every version.
        if (i2 >= Build.VERSION_CODES.S) {
            clipContentBuilder = new ClipContentBuilder(clipData, android.view.ContentInfo.SOURCE_INPUT_METHOD);
        } else {
            ContentBuilderCompat contentBuilderCompat = new ContentBuilderCompat();
            clipContentBuilder = contentBuilderCompat;
            contentBuilderCompat.clip = clipData;
            contentBuilderCompat.source = android.view.ContentInfo.SOURCE_INPUT_METHOD;
        }
        // Link URI and extras are applied the same way on both builder paths.
        clipContentBuilder.setLinkUri(contentInfo.getLinkUri());
        clipContentBuilder.setExtras(bundle);
        return ContentUtils.performReceiveContent(appCompatEditText, clipContentBuilder.build())
                == null;
    }

    @Override
    public final void onPigeonReply(Object obj) {
        switch (this.kind) {
            case 12:
                // Kind 12: handled starts false, so a null reply, a missing or non-boolean
                // "handled" key, or malformed JSON all report the event as unhandled. The
                // framework callback is always invoked exactly once.
                boolean z = false;
                if (obj != null) {
                    try {
                        JSONObject jSONObject = (JSONObject) obj;
                        if (jSONObject.getBoolean("handled")) {
                            z = true;
                        }
                    } catch (JSONException e) {
                        Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
                    }
                }
                ((EventResponseHandler) ((KeyEventHandler) this.target).callback).onFrameworkResponse(z);
                return;
            case 18:
                // Kind 18: only failures do anything, and they only log the identifier. A List of
                // size 0 or 1 is treated as success and ignored.
                InstanceRef instanceRef = (InstanceRef) this.target;
                if (obj instanceof List) {
                    List list = (List) obj;
                    // A List longer than one element is read as [code, message, details] by
                    // position.
                    if (list.size() > 1) {
                        new ErrorWrapper(
                                new CameraXError(
                                        (String) list.get(0),
                                        (String) list.get(1),
                                        (String) list.get(2)));
                        Log.e(
                                "PigeonProxyApiRegistrar",
                                "Failed to remove Dart strong reference with identifier: "
                                        + instanceRef.identifier);
                        return;
                    }
                } else {
                    // A reply that is not a List is treated as a channel failure; the error names
                    // the removeStrongReference channel.
                    new ErrorWrapper(
                            new CameraXError(
                                    "channel-error",
                                    "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.PigeonInternalInstanceManager.removeStrongReference'.",
                                    ""));
                    Log.e(
                            "PigeonProxyApiRegistrar",
                            "Failed to remove Dart strong reference with identifier: "
                                    + instanceRef.identifier);
                }
                return;
            case 20:
                // Kind 20 and the kinds after it share one decoding rule. A List longer than one
                // element becomes an error from [code, message, details], a shorter List becomes
                // success carrying UnitValue, and anything else becomes a "channel-error" naming
                // that kind's channel. They differ only in target type (ResultReplier or
                // ListReplier) and channel name.
                ResultReplier resultReplier = (ResultReplier) this.target;
                if (obj instanceof List) {
                    List list2 = (List) obj;
                    if (list2.size() > 1) {
                        // For example, the reply ["bad", "msg", "d"] is delivered as an
                        // ErrorWrapper holding CameraXError("bad", "msg", "d") rather than as
                        // success.
                        resultReplier.reply(
                                new ResultUtils(
                                        new ErrorWrapper(
                                                new CameraXError(
                                                        (String) list2.get(0),
                                                        (String) list2.get(1),
                                                        (String) list2.get(2)))));
                        return;
                    }
                    resultReplier.reply(new ResultUtils(UnitValue.INSTANCE));
                    return;
                }
                // The channel-error carries an empty details string.
                resultReplier.reply(
                        new ResultUtils(
                                new ErrorWrapper(
                                        new CameraXError(
                                                "channel-error",
                                                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.pigeon_newInstance'.",
                                                ""))));
                return;
            case 21:
                // Kind 21: ListReplier target; the failure message names the Camera creation
                // channel.
                ListReplier listReplier = (ListReplier) this.target;
                if (obj instanceof List) {
                    List list3 = (List) obj;
                    if (list3.size() > 1) {
                        listReplier.reply(
                                new ResultUtils(
                                        new ErrorWrapper(
                                                new CameraXError(
                                                        (String) list3.get(0),
                                                        (String) list3.get(1),
                                                        (String) list3.get(2)))));
                        return;
                    }
                    listReplier.reply(new ResultUtils(UnitValue.INSTANCE));
                    return;
                }
                listReplier.reply(
                        new ResultUtils(
                                new ErrorWrapper(
                                        new CameraXError(
                                                "channel-error",
                                                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera.pigeon_newInstance'.",
                                                ""))));
                return;
            case 22:
                // Kind 22: ResultReplier target; the failure message names the
                // Camera2CameraControl creation channel.
                ResultReplier resultReplier2 = (ResultReplier) this.target;
                if (obj instanceof List) {
                    List list4 = (List) obj;
                    if (list4.size() > 1) {
                        resultReplier2.reply(
                                new ResultUtils(
                                        new ErrorWrapper(
                                                new CameraXError(
                                                        (String) list4.get(0),
                                                        (String) list4.get(1),
                                                        (String) list4.get(2)))));
                        return;
                    }
                    resultReplier2.reply(new ResultUtils(UnitValue.INSTANCE));
                    return;
                }
                resultReplier2.reply(
                        new ResultUtils(
                                new ErrorWrapper(
                                        new CameraXError(
                                                "channel-error",
                                                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera2CameraControl.pigeon_newInstance'.",
                                                ""))));
                return;
            case 23:
                // Kind 23: ListReplier target; the failure message names the Camera2CameraInfo
                // creation channel.
                ListReplier listReplier2 = (ListReplier) this.target;
                if (obj instanceof List) {
                    List list5 = (List) obj;
                    if (list5.size() > 1) {
                        listReplier2.reply(
                                new ResultUtils(
                                        new ErrorWrapper(
                                                new CameraXError(
                                                        (String) list5.get(0),
                                                        (String) list5.get(1),
                                                        (String) list5.get(2)))));
                        return;
                    }
                    listReplier2.reply(new ResultUtils(UnitValue.INSTANCE));
                    return;
                }
                listReplier2.reply(
                        new ResultUtils(
                                new ErrorWrapper(
                                        new CameraXError(
                                                "channel-error",
                                                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera2CameraInfo.pigeon_newInstance'.",
                                                ""))));
                return;
            case 24:
                // Kind 24: ListReplier target; the failure message names the CameraCharacteristics
                // creation channel.
                ListReplier listReplier3 = (ListReplier) this.target;
                if (obj instanceof List) {
                    List list6 = (List) obj;
                    if (list6.size() > 1) {
                        listReplier3.reply(
                                new ResultUtils(
                                        new ErrorWrapper(
                                                new CameraXError(
                                                        (String) list6.get(0),
                                                        (String) list6.get(1),
                                                        (String) list6.get(2)))));
                        return;
                    }
                    listReplier3.reply(new ResultUtils(UnitValue.INSTANCE));
                    return;
                }
                listReplier3.reply(
                        new ResultUtils(
                                new ErrorWrapper(
                                        new CameraXError(
                                                "channel-error",
                                                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.pigeon_newInstance'.",
                                                ""))));
                return;
            case 25:
                // Kind 25: ListReplier target; the failure message names the
                // CameraCharacteristicsKey creation channel.
                ListReplier listReplier4 = (ListReplier) this.target;
                if (obj instanceof List) {
                    List list7 = (List) obj;
                    if (list7.size() > 1) {
                        listReplier4.reply(
                                new ResultUtils(
                                        new ErrorWrapper(
                                                new CameraXError(
                                                        (String) list7.get(0),
                                                        (String) list7.get(1),
                                                        (String) list7.get(2)))));
                        return;
                    }
                    listReplier4.reply(new ResultUtils(UnitValue.INSTANCE));
                    return;
                }
                listReplier4.reply(
                        new ResultUtils(
                                new ErrorWrapper(
                                        new CameraXError(
                                                "channel-error",
                                                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraCharacteristicsKey.pigeon_newInstance'.",
                                                ""))));
                return;
            case 26:
                // Kind 26: ResultReplier target; the failure message names the CameraControl
                // creation channel.
                ResultReplier resultReplier3 = (ResultReplier) this.target;
                if (obj instanceof List) {
                    List list8 = (List) obj;
                    if (list8.size() > 1) {
                        resultReplier3.reply(
                                new ResultUtils(
                                        new ErrorWrapper(
                                                new CameraXError(
                                                        (String) list8.get(0),
                                                        (String) list8.get(1),
                                                        (String) list8.get(2)))));
                        return;
                    }
                    resultReplier3.reply(new ResultUtils(UnitValue.INSTANCE));
                    return;
                }
                resultReplier3.reply(
                        new ResultUtils(
                                new ErrorWrapper(
                                        new CameraXError(
                                                "channel-error",
                                                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraControl.pigeon_newInstance'.",
                                                ""))));
                return;
            case 27:
                // Kind 27: ListReplier target; the failure message names the CameraInfo creation
                // channel.
                ListReplier listReplier5 = (ListReplier) this.target;
                if (obj instanceof List) {
                    List list9 = (List) obj;
                    if (list9.size() > 1) {
                        listReplier5.reply(
                                new ResultUtils(
                                        new ErrorWrapper(
                                                new CameraXError(
                                                        (String) list9.get(0),
                                                        (String) list9.get(1),
                                                        (String) list9.get(2)))));
                        return;
                    }
                    listReplier5.reply(new ResultUtils(UnitValue.INSTANCE));
                    return;
                }
                listReplier5.reply(
                        new ResultUtils(
                                new ErrorWrapper(
                                        new CameraXError(
                                                "channel-error",
                                                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraInfo.pigeon_newInstance'.",
                                                ""))));
                return;
            default:
                // Default kind: ResultReplier target; the failure message names the
                // CameraIntegerRange creation channel.
                ResultReplier resultReplier4 = (ResultReplier) this.target;
                if (obj instanceof List) {
                    List list10 = (List) obj;
                    if (list10.size() > 1) {
                        resultReplier4.reply(
                                new ResultUtils(
                                        new ErrorWrapper(
                                                new CameraXError(
                                                        (String) list10.get(0),
                                                        (String) list10.get(1),
                                                        (String) list10.get(2)))));
                        return;
                    }
                    resultReplier4.reply(new ResultUtils(UnitValue.INSTANCE));
                    return;
                }
                resultReplier4.reply(
                        new ResultUtils(
                                new ErrorWrapper(
                                        new CameraXError(
                                                "channel-error",
                                                "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraIntegerRange.pigeon_newInstance'.",
                                                ""))));
        }
    }

    @Override
    public final Object attachCompleter(Completer completer) {
        switch (this.kind) {
            case 0:
                ((JobHolder) this.target).invokeOnCompletion(new ResultMapper(9, completer));
                return "Job.asListenableFuture";
            case 3:
                // Kind 3: only stores the completer. It is written under repository.lock, the same
                // lock kind 8 holds while it creates the future this completer belongs to.
                CameraRepository cameraRepository = (CameraRepository) this.target;
                synchronized (cameraRepository.lock) {
                    cameraRepository.deinitCompleter = completer;
                }
                return "CameraRepository-deinit";
            case 4:
                Fetcher fetcher = (Fetcher) this.target;
                // Kind 4: the fetch runs on the IO executor with the completer, and this call
                // returns without waiting. The tag includes the uptime in milliseconds to tell
                // fetches of the same fetcher apart.
                SurfaceUtils.ioExecutor().execute(new TaskDispatcher(10, fetcher, completer));
                return fetcher + " [fetch@" + SystemClock.uptimeMillis() + "]";
            case 6:
                // Kind 6: the completer's hash code is stored in the capture config's tag bundle
                // under the stream-update key and is also formatted into the returned tag. For
                // example, hash 255 gives "androidx.camera.video.VideoCapture.streamUpdate[0xff]".
                SessionConfigBuilder builder = (SessionConfigBuilder) this.target;
                ((MutableTagBundle) builder.captureConfig.tagBundle).tags.put(
                                "androidx.camera.video.VideoCapture.streamUpdate",
                                Integer.valueOf(completer.hashCode()));
                // One flag, starting false, is shared by the callback and the cancel action.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                StreamUpdateCallback streamUpdateCallback =
                        new StreamUpdateCallback(atomicBoolean, completer, builder);
                androidx.camera.core.impl.CameraActionRunnable cancelAction =
                        new androidx.camera.core.impl.CameraActionRunnable(atomicBoolean, builder, streamUpdateCallback, 3);
                TaskExecutor executor = SurfaceUtils.directExecutor();
                Cancellable cancellable = completer.cancellation;
                // The cancel action is attached only when the completer exposes a cancellation
                // hook, and it runs on the direct executor.
                if (cancellable != null) {
                    cancellable.attach(cancelAction, executor);
                }
                // The capture callback is registered only after the tag and the cancellation
                // wiring are in place.
                builder.captureConfig.addCameraCaptureCallback(streamUpdateCallback);
                return String.format(
                        "%s[0x%x]",
                        "androidx.camera.video.VideoCapture.streamUpdate",
                        Integer.valueOf(completer.hashCode()));
            case 8:
                // Kind 8: shutdown first stops the settings loader. If the image ring was set, it
                // then disables the ring's listener, clears its callbacks and resets rotation to
                // -1 under the ring's lock, before any camera is released.
                EmojiCompatState emojiCompatState = (EmojiCompatState) this.target;
                emojiCompatState.settingsLoader.stop();
                if (emojiCompatState.imageRing.isSet()) {
                    ImageRing imageRing = (ImageRing) emojiCompatState.imageRing.getValue();
                    synchronized (imageRing.lock) {
                        imageRing.listener.disable();
                        imageRing.callbacks.clear();
                        imageRing.rotation = -1;
                    }
                }
                CameraRepository repository = emojiCompatState.repository;
                ListenableFuture deinitFuture;
                // Releases every registered camera once; later calls reuse the pending future.
                synchronized (repository.lock) {
                    // Empty repository: reuse a pending deinit future if there is one, else
                    // complete at once with null. Otherwise the future is created once and stored
                    // in deinitFuture, so a second shutdown waits on the same future instead of releasing
                    // cameras twice.
                    boolean empty = repository.cameras.isEmpty();
                    deinitFuture = repository.deinitFuture;
                    if (empty) {
                        if (deinitFuture == null) {
                            // The immediate future is used but not stored, so an empty repository
                            // keeps deinitFuture null for the next call.
                            deinitFuture = Futures.IMMEDIATE_NULL;
                        }
                    } else {
                        if (deinitFuture == null) {
                            // The kind 3 dispatcher stores this future's completer in repository.deinitCompleter
                            // under the same lock held here, so whatever later resolves the
                            // deinit reads it consistently.
                            deinitFuture = FutureAdapter.getFuture(new CallbackDispatcher(3, repository));
                            repository.deinitFuture = deinitFuture;
                        }
                        // Cameras are copied into releasingCameras before cameras is cleared, so they stay tracked
                        // while release runs. Each release completion is handed to a
                        // TaskDispatcher that gets the repository and that camera.
                        repository.releasingCameras.addAll(repository.cameras.values());
                        for (CameraInternal camera : (Collection<CameraInternal>) repository.cameras.values()) {
                            // Each release future notifies a TaskDispatcher on the direct
                            // executor, so the handler runs on whatever thread completes that
                            // camera's release.
                            camera.release().addListener(
                                    new TaskDispatcher(6, repository, camera), SurfaceUtils.directExecutor());
                        }
                        // The map is cleared only after every release has been started, and still
                        // inside the lock.
                        repository.cameras.clear();
                    }
                }
                // Once the deinit future finishes, a TaskDispatcher on the state's executor
                // resolves the shutdown completer. It is added outside the repository lock, so it
                // cannot run while that lock is held here.
                deinitFuture.addListener(new TaskDispatcher(21, emojiCompatState, completer), emojiCompatState.executor);
                return "CameraX shutdownInternal";
            default:
                ((AtomicReference) this.target).set(completer);
                return "mReleasedFuture";
        }
    }
}
