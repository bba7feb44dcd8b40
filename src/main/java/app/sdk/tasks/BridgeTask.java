/*
 * BridgeTask is one suspendable block class that runs one of seventeen small jobs, chosen by the
 * kind field, across queue pruning, ranking, messaging and payment replies, file caching,
 * preference removal and camera state updates. A caller builds an instance with the captured
 * objects and then calls invoke, which calls create to make a fresh instance bound to the
 * continuation, and then runs invokeSuspend on it. invokeSuspend switches on the same kind and
 * reads its inputs back from first and second, so create must place each object in the slot that
 * invokeSuspend casts it from. Kinds 0, 1 and 8 take their main input from invoke's argument
 * rather than from a captured value.
 */
package app.sdk.tasks;

import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.ValidatingBuilder;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.CaptureConfig;

import app.LoadCallback;
import app.ble.util.CameraStateController;
import app.ble.util.CaptureSession;
import app.ble.util.FrameRateChecker;
import app.ble.util.MergeMode;
import app.ble.util.RequestFlags;

import camera.CameraKey;
import camera.CameraUseCase;

import channel.EmptyMarker;
import channel.Mailbox;
import channel.ResultCheck;

import collection.ArrayQueue;
import collection.ListCopier;
import collection.MapBuilder;
import collection.NoEntriesMap;

import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import continuation.ResumeHandle;

import core.KeyValuePair;
import core.VoidResult;

import coroutine.SuspendBlock;

import files.FileCopier;

import function.OneArgFunction;
import function.TwoArgFunction;

import future.ResultCompleter;

import ids.CameraKeys;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import metadata.CameraEvent;
import metadata.CameraInfoData;

import modes.ModeSupport;

import pay.PayPlugin;

import pipe.CameraPresenceSource;
import pipe.ListenerDispatch;
import pipe.SessionConfigResolver;

import prefs.PreferenceKey;
import prefs.PreferenceMap;

import queue.PruningQueue;

import ranking.RankedItem;
import ranking.RankedMarker;

import ref.LongHolder;

import reply.ReplyHandle;

import scope.JobBase;
import scope.PendingResult;
import scope.TaskScope;

import state.CancelHandle;
import state.StateListener;
import state.StateObserver;
import state.StateRegistry;
import state.StatusQuery;
import state.StreamHandle;

import stream.BufferedOutputSink;
import stream.Deadline;
import stream.InputSource;
import stream.OutputSink;

import wechat.WeChatApiHolder;

public final class BridgeTask extends SuspendBlock implements TwoArgFunction {
    /**
     * Selects the branch in create, invoke and invokeSuspend. Values 0 to 15 have their own
     * branch; any other value falls to the default branch, and create rebuilds it as 16.
     */
    public final int kind;
    /**
     * Not final, because kinds 0, 1 and 8 fill it after construction with the value passed to
     * invoke, while the other kinds set it in the constructor.
     */
    public Object first;
    /**
     * The second captured object, cast per kind in invokeSuspend, for example the PruningQueue for
     * kind 0 or the byte array for kind 4.
     */
    public final Object second;

    @Override
    public final ResumeHandle create(Object value, ResumeHandle continuation) {
        Object captured = this.first;
        switch (this.kind) {
            case 0:
                BridgeTask queueBlock = new BridgeTask((PruningQueue) this.second, continuation, 0);
                queueBlock.first = value;
                return queueBlock;
            case 1:
                BridgeTask rankBlock = new BridgeTask((RankedItem) this.second, continuation, 1);
                rankBlock.first = value;
                return rankBlock;
            case 2:
                return new BridgeTask((ReplyHandle) captured, (SendMessageToWX.Req) this.second, continuation, 2);
            case 3:
                return new BridgeTask((File) captured, (String) this.second, continuation, 3);
            case 4:
                return new BridgeTask((File) captured, (byte[]) this.second, continuation, 4);
            case 5:
                return new BridgeTask((PayPlugin) captured, (String) this.second, continuation, 5);
            case 6:
                return new BridgeTask((ReplyHandle) captured, (String) this.second, continuation, 6);
            case 7:
                return new BridgeTask((CameraPresenceSource) captured, (ResultCompleter) this.second, continuation, 7);
            case 8:
                BridgeTask listBlock = new BridgeTask((List) this.second, continuation, 8);
                listBlock.first = value;
                return listBlock;
            case 9:
                return new BridgeTask((FrameRateChecker) captured, (List) this.second, continuation, 9);
            case 10:
                // Kinds 10 and 11 use the constructor that takes the continuation first, but first
                // and second still end up in the same slots as in the other constructors.
                return new BridgeTask(continuation, (Set) captured, (CameraStateController) this.second, 10);
            case 11:
                return new BridgeTask(continuation, (CameraStateController) captured, (LongHolder) this.second, 11);
            case 12:
                return new BridgeTask((SessionConfigResolver) captured, (DeferrableSurface.SurfaceClosedException) this.second, continuation, 12);
            case 13:
                return new BridgeTask((StateListener) captured, (CameraEvent) this.second, continuation, 13);
            case 14:
                return new BridgeTask((StateRegistry) captured, (CameraEvent) this.second, continuation, 14);
            case 15:
                return new BridgeTask((StreamHandle) captured, (CancelHandle) this.second, continuation, 15);
            default:
                return new BridgeTask((StatusQuery) captured, (String) this.second, continuation, 16);
        }
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        switch (this.kind) {
            case 0:
                return ((BridgeTask) create(input, (ResumeHandle) continuation)).invokeSuspend(VoidResult.VALUE);
            case 1:
                return ((BridgeTask) create((RankedItem) input, (ResumeHandle) continuation)).invokeSuspend(VoidResult.VALUE);
            case 2:
                return ((BridgeTask) create((TaskScope) input, (ResumeHandle) continuation)).invokeSuspend(VoidResult.VALUE);
            case 3:
                return ((BridgeTask) create((TaskScope) input, (ResumeHandle) continuation)).invokeSuspend(VoidResult.VALUE);
            case 4:
                return ((BridgeTask) create((TaskScope) input, (ResumeHandle) continuation)).invokeSuspend(VoidResult.VALUE);
            case 5:
                return ((BridgeTask) create((TaskScope) input, (ResumeHandle) continuation)).invokeSuspend(VoidResult.VALUE);
            case 6:
                return ((BridgeTask) create((TaskScope) input, (ResumeHandle) continuation)).invokeSuspend(VoidResult.VALUE);
            case 7:
                return ((BridgeTask) create((TaskScope) input, (ResumeHandle) continuation)).invokeSuspend(VoidResult.VALUE);
            case 8:
                return ((BridgeTask) create((PreferenceMap) input, (ResumeHandle) continuation)).invokeSuspend(VoidResult.VALUE);
            case 9:
                return ((BridgeTask) create((TaskScope) input, (ResumeHandle) continuation)).invokeSuspend(VoidResult.VALUE);
            case 10:
                return ((BridgeTask) create((TaskScope) input, (ResumeHandle) continuation)).invokeSuspend(VoidResult.VALUE);
            case 11:
                return ((BridgeTask) create((TaskScope) input, (ResumeHandle) continuation)).invokeSuspend(VoidResult.VALUE);
            case 12:
                return ((BridgeTask) create((TaskScope) input, (ResumeHandle) continuation)).invokeSuspend(VoidResult.VALUE);
            case 13:
                return ((BridgeTask) create((TaskScope) input, (ResumeHandle) continuation)).invokeSuspend(VoidResult.VALUE);
            case 14:
                return ((BridgeTask) create((TaskScope) input, (ResumeHandle) continuation)).invokeSuspend(VoidResult.VALUE);
            case 15:
                return ((BridgeTask) create((TaskScope) input, (ResumeHandle) continuation)).invokeSuspend(VoidResult.VALUE);
            default:
                return ((BridgeTask) create((TaskScope) input, (ResumeHandle) continuation)).invokeSuspend(VoidResult.VALUE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.kind) {
                case 0: {
                    // Each branch calls LoadCallback.check on the resumed result before it does
                    // any work.
                    LoadCallback.check(result);
                    Object incoming = this.first;
                    PruningQueue pruningQueue = (PruningQueue) this.second;
                    ArrayQueue items = (ArrayQueue) pruningQueue.items;
                    // The value that started this call goes into the batch first, so it comes
                    // before anything drained from the channel.
                    items.addLast(incoming);
                    // Drain everything already waiting in the channel into the batch
                    Mailbox channel = (Mailbox) pruningQueue.channel;
                    // The loop stops at the first EmptyMarker. Each polled element goes through
                    // ResultCheck.verify before it is added, so onPrune receives the triggering
                    // value plus every element that was queued at that moment.
                    for (Object next = channel.poll(); !(next instanceof EmptyMarker); next = channel.poll()) {
                        ResultCheck.verify(next);
                        items.addLast(next);
                    }
                    Log.d("CXCP", "PruningProcessingQueue: Pruning " + items);
                    ((OneArgFunction) pruningQueue.onPrune).invoke(items);
                    return VoidResult.VALUE;
                }
                case 1: {
                    LoadCallback.check(result);
                    RankedItem item = (RankedItem) this.first;
                    // True only for a RankedMarker whose rank does not exceed the captured item's
                    // rank. For example, a marker of rank 2 against a captured rank of 3 gives
                    // true, while a plain RankedItem gives false whatever its rank.
                    return item instanceof RankedMarker && item.rank <= ((RankedItem) this.second).rank;
                }
                case 2: {
                    LoadCallback.check(result);
                    ReplyHandle reply = (ReplyHandle) this.first;
                    IWXAPI iwxapi = WeChatApiHolder.api;
                    // When WeChatApiHolder.api is null, the reply carries null rather than false,
                    // so the receiver can tell "no API available" apart from a sendReq that
                    // returned false.
                    reply.send(iwxapi != null ? Boolean.valueOf(iwxapi.sendReq((SendMessageToWX.Req) this.second)) : null);
                    return VoidResult.VALUE;
                }
                case 3: {
                    LoadCallback.check(result);
                    // The source is rebuilt from its absolute path, and only its name is used for
                    // the target, so the copy lands directly inside directoryPath under the same
                    // file name.
                    String absolutePath = ((File) this.first).getAbsolutePath();
                    String directoryPath = (String) this.second;
                    File source = new File(absolutePath);
                    File directory = new File(directoryPath);
                    // The result of mkdirs is not checked. If the directory cannot be made, the
                    // failure only shows up when FileCopier.copy writes the target.
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    File target = new File(directory, source.getName());
                    FileCopier.copy(source, target);
                    // The branch returns the copied file, not the source.
                    return target;
                }
                case 4: {
                    // The target is read before the check, but nothing is written until after it.
                    File target = (File) this.first;
                    LoadCallback.check(result);
                    FileOutputStream output = null;
                    BufferedOutputSink sink = null;
                    InputSource source = null;
                    try {
                        output = new FileOutputStream(target);
                        sink = new BufferedOutputSink(new OutputSink(output, new Deadline()));
                        source = new InputSource(new ByteArrayInputStream((byte[]) this.second), new Deadline());
                        // The bytes are moved in chunks of up to 8192 through the sink's buffer,
                        // and each chunk is emitted before the next read. A 20000-byte array takes
                        // three reads (8192, 8192, 3616) before read returns -1.
                        while (source.read(8192L, sink.buffer) != -1L) {
                            sink.emitComplete();
                        }
                        sink.flush();
                    } catch (IOException e) {
                        // An IOException is only logged, and the target is still returned below,
                        // so callers may receive a file that is missing or partly written.
                        Log.w("Fluwx", "failed to create cache files");
                    } finally {
                        // The streams are closed in reverse order of wrapping. Any exception
                        // thrown while closing is not caught here and reaches the outer catch.
                        if (sink != null) {
                            sink.close();
                        }
                        if (source != null) {
                            source.close();
                        }
                        if (output != null) {
                            output.close();
                        }
                    }
                    return target;
                }
                case 5: {
                    LoadCallback.check(result);
                    Map<String, String> authV2 = new AuthTask(((PayPlugin) this.first).activity).authV2((String) this.second, true);
                    // A null result from authV2 becomes NoEntriesMap.INSTANCE, so callers of this
                    // branch always get a map.
                    return authV2 == null ? NoEntriesMap.INSTANCE : authV2;
                }
                case 6:
                    LoadCallback.check(result);
                    ((ReplyHandle) this.first).send((String) this.second);
                    return VoidResult.VALUE;
                case 7: {
                    // The completer is resolved on both paths below, either with the list or with
                    // the exception, and presenceSource.publish is called before it in each case.
                    ResultCompleter completer = (ResultCompleter) this.second;
                    CameraPresenceSource presenceSource = (CameraPresenceSource) this.first;
                    LoadCallback.check(result);
                    try {
                        String[] cameraIdList = presenceSource.cameraManager.getCameraIdList();
                        ArrayList<CameraKey> list = new ArrayList<>();
                        for (String cameraId : cameraIdList) {
                            CameraKey cameraKey;
                            try {
                                // An ID that CameraKeys.create rejects with
                                // IllegalArgumentException is logged and skipped, so a single bad
                                // system ID does not fail the whole refresh.
                                cameraKey = CameraKeys.create(cameraId, null, null);
                            } catch (IllegalArgumentException e) {
                                Log.w("PipePresenceSrc", "Could not create CameraIdentifier for system ID: " + cameraId, e);
                                cameraKey = null;
                            }
                            if (cameraKey != null) {
                                list.add(cameraKey);
                            }
                        }
                        Log.d("PipePresenceSrc", "[FetchData] Refreshed camera list from hardware: " + list);
                        presenceSource.publish(list, null);
                        completer.complete(list);
                    } catch (Exception e) {
                        Log.e("PipePresenceSrc", "[FetchData] Failed to refresh camera list from hardware.", e);
                        presenceSource.publish(null, e);
                        completer.fail(e);
                    }
                    return VoidResult.VALUE;
                }
                case 8: {
                    PreferenceMap preferences = (PreferenceMap) this.first;
                    LoadCallback.check(result);
                    List keys = (List) this.second;
                    // A null key list means remove every entry, while an empty list removes
                    // nothing and never calls ensureLoaded.
                    if (keys != null) {
                        for (String name : (Iterable<String>) keys) {
                            PreferenceKey key = new PreferenceKey(name);
                            // ensureLoaded runs before each removal, so entries are loaded before
                            // the map is changed.
                            preferences.ensureLoaded();
                            preferences.entries.remove(key);
                        }
                    } else {
                        preferences.ensureLoaded();
                        preferences.entries.clear();
                    }
                    return VoidResult.VALUE;
                }
                case 9: {
                    LoadCallback.check(result);
                    List useCases = (List) this.second;
                    ValidatingBuilder builder = new ValidatingBuilder();
                    // The session configs of all use cases are merged into one builder, so the
                    // check below sees the combined repeating capture config.
                    for (CameraUseCase useCase : (Iterable<CameraUseCase>) useCases) {
                        builder.add(useCase.sessionConfig);
                    }
                    // True when the combined expected frame-rate range has an upper bound above
                    // 30. For example, an upper of 60 gives true, while 30 gives false.
                    return ((Number) builder.build().repeatingCaptureConfig.getExpectedFrameRateRange().getUpper()).intValue() > 30;
                }
                case 10: {
                    LoadCallback.check(result);
                    // With no use cases the controller is left untouched.
                    if (!((Set) this.first).isEmpty()) {
                        Set set = (Set) this.first;
                        SessionConfigResolver resolver = new SessionConfigResolver(set, true);
                        SessionConfig sessionConfig;
                        // An invalid merge is treated the same as having no session config, which
                        // leaves templateType at its default of 1.
                        if (((ValidatingBuilder) resolver.validatingBuilder.getValue()).isValid()) {
                            sessionConfig = (SessionConfig) resolver.sessionConfig.getValue();
                        } else {
                            sessionConfig = null;
                        }
                        int templateType = 1;
                        if (sessionConfig != null) {
                            CaptureConfig repeatingConfig = sessionConfig.repeatingCaptureConfig;
                            // A repeating config whose templateType is -1 also keeps the default
                            // of 1.
                            if (repeatingConfig != null && repeatingConfig.templateType != -1) {
                                templateType = repeatingConfig.templateType;
                            }
                        }
                        CameraStateController controller;
                        boolean changed = false;
                        // The template is compared and written under the controller's lock, but
                        // refresh runs after the lock is released, and only when the value
                        // actually changed.
                        synchronized (((CameraStateController) this.second).lock) {
                            controller = (CameraStateController) this.second;
                            if (controller.templateType != templateType) {
                                controller.templateType = templateType;
                                changed = true;
                            }
                        }
                        if (changed) {
                            controller.refresh();
                        }
                    }
                    return VoidResult.VALUE;
                }
                case 11: {
                    LoadCallback.check(result);
                    CameraStateController controller = (CameraStateController) this.first;
                    long generation = ((LongHolder) this.second).value;
                    CaptureSession captureSession = controller.session;
                    // Without an active session, pending work is failed with
                    // OperationCanceledException instead of being sent.
                    if (captureSession == null) {
                        controller.failPending(new CameraControl.OperationCanceledException("Camera is not active."));
                    } else {
                        boolean current;
                        synchronized (controller.lock) {
                            // The update goes ahead only if the generation captured in the
                            // LongHolder still matches the controller's. A request made before a
                            // newer change is silently dropped.
                            current = generation == controller.generation;
                        }
                        if (current) {
                            int flashMode;
                            int templateType;
                            boolean torchEnabled;
                            Integer aeModeOverride;
                            Integer afModeOverride;
                            // All five settings are read in one locked block, so the modes below
                            // come from a consistent snapshot.
                            synchronized (controller.lock) {
                                flashMode = controller.flashMode;
                                templateType = controller.templateType;
                                torchEnabled = controller.torchEnabled;
                                aeModeOverride = controller.aeModeOverride;
                                afModeOverride = controller.afModeOverride;
                            }
                            int aeMode = controller.resolveAeMode(flashMode, torchEnabled, aeModeOverride);
                            int afMode;
                            // An explicit AF override wins. Otherwise template 3 asks for AF mode
                            // 3 and every other template asks for 4.
                            if (afModeOverride != null) {
                                afMode = afModeOverride;
                            } else if (templateType == 3) {
                                afMode = 3;
                            } else {
                                afMode = 4;
                            }
                            KeyValuePair aeEntry = new KeyValuePair(CaptureRequest.CONTROL_AE_MODE,
                                    ModeSupport.supportedAeMode(controller.camera.metadata, aeMode));
                            CaptureRequest.Key<Integer> afKey = CaptureRequest.CONTROL_AF_MODE;
                            CameraInfoData afMetadata = controller.camera.metadata;
                            // Fall back from the requested AF mode to 4, then 1, then 0
                            int resolvedAfMode = 4;
                            // For example, if mode 3 is requested on a camera listing AF modes {0,
                            // 1, 4}, the result is 4. If the camera lists {0, 1}, the result is 1,
                            // and if it lists neither 4 nor 1, the result is 0.
                            if (ModeSupport.afModes(afMetadata).contains(afMode)) {
                                resolvedAfMode = afMode;
                            } else if (!ModeSupport.afModes(afMetadata).contains(4)) {
                                resolvedAfMode = ModeSupport.afModes(afMetadata).contains(1) ? 1 : 0;
                            }
                            KeyValuePair afEntry = new KeyValuePair(afKey, resolvedAfMode);
                            CaptureRequest.Key<Integer> awbKey = CaptureRequest.CONTROL_AWB_MODE;
                            CameraInfoData awbMetadata = controller.camera.metadata;
                            // AWB is set to 1 when the metadata lists mode 1, and to 0 otherwise.
                            int awbMode = ModeSupport.awbModes(awbMetadata).contains(1)
                                    || ModeSupport.awbModes(awbMetadata).contains(1) ? 1 : 0;
                            KeyValuePair awbEntry = new KeyValuePair(awbKey, awbMode);
                            // AE, AF and AWB are sent together in one updateParameters call.
                            Map parameters = MapBuilder.fromPairs(new KeyValuePair[]{aeEntry, afEntry, awbEntry});
                            try {
                                PendingResult update = captureSession.updateParameters(parameters, MergeMode.DEFAULT, RequestFlags.defaults);
                                List listeners;
                                synchronized (controller.lock) {
                                    // The listeners are copied under the lock so that the
                                    // dispatch, which runs when the update finishes, iterates over
                                    // a stable list.
                                    listeners = ListCopier.copy(controller.listeners);
                                }
                                ListenerDispatch dispatch = new ListenerDispatch(6, listeners, controller);
                                ((JobBase) update).whenDone(dispatch);
                            } catch (Exception e) {
                                // If updateParameters or the dispatch setup throws, pending work
                                // is failed with that exception instead of it propagating.
                                controller.failPending(e);
                            }
                        }
                    }
                    return VoidResult.VALUE;
                }
                case 12: {
                    LoadCallback.check(result);
                    SessionConfigResolver resolver = (SessionConfigResolver) this.first;
                    // The closed surface is pulled from the exception and passed to the resolver.
                    DeferrableSurface deferrableSurface = ((DeferrableSurface.SurfaceClosedException) this.second).getDeferrableSurface();
                    resolver.onSurfaceClosed(deferrableSurface);
                    return VoidResult.VALUE;
                }
                case 13:
                    LoadCallback.check(result);
                    ((StateListener) this.first).onState(((CameraEvent) this.second).value);
                    return VoidResult.VALUE;
                case 14: {
                    LoadCallback.check(result);
                    // Every registered observer receives the same event value, in iteration order.
                    Iterator it = ((StateRegistry) this.first).observers.iterator();
                    while (it.hasNext()) {
                        ((StateObserver) it.next()).onState(((CameraEvent) this.second).value);
                    }
                    return VoidResult.VALUE;
                }
                case 15: {
                    LoadCallback.check(result);
                    StreamHandle streamHandle = (StreamHandle) this.first;
                    // Both handles may be null, and each is skipped independently. The stream is
                    // stopped before the cancel handle is cancelled.
                    if (streamHandle != null) {
                        streamHandle.stop();
                    }
                    CancelHandle cancelHandle = (CancelHandle) this.second;
                    if (cancelHandle != null) {
                        cancelHandle.cancel(null);
                    }
                    return VoidResult.VALUE;
                }
                default:
                    LoadCallback.check(result);
                    // The lookup result is returned as-is as the block's result.
                    return ((StatusQuery) this.first).lookup((String) this.second);
            }
        } catch (Throwable thrown) {
            // Any throwable from a branch, including checked ones such as IOException from closing
            // streams in kind 4, is rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Used by kinds 0, 1 and 8, where first stays unset until create assigns the incoming value.
     */
    public BridgeTask(Object second, ResumeHandle continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.second = second;
    }

    public BridgeTask(Object first, Object second, ResumeHandle continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public BridgeTask(ResumeHandle continuation, Object first, Object second, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
        // itself. The RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
