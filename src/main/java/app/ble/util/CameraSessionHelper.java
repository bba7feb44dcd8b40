/*
 * Gathers several unrelated roles into one class whose two Object fields, primary and secondary,
 * are filled by the constructor used and then cast by each method to the types its role expects.
 * The roles are: key events turned into a map and posted on a message channel; a downloaded zip
 * checked against an expected SHA-256 and moved into place; JSON results sent with a random token;
 * session state fanned out to listeners; a camera opened; and surface outputs handed to a
 * processor. Calling a method on an instance built for another role fails with a
 * ClassCastException.
 */
package app.ble.util;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Trace;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.KeyEvent;

import androidx.camera.core.ProcessingException;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class CameraSessionHelper implements keyboard.KeyEventResponder, futures.CompletionCallback {
    public static CameraSessionHelper sharedInstance;
    /**
     * The concrete types of primary and secondary depend only on the constructor, and neither
     * field is ever reassigned.
     */
    public final Object primary;
    public final Object secondary;

    /**
     * Picks a fixed pair by type. Type 1 gives session callbacks with an empty listener list plus
     * a nested helper of type 0. Type 4 gives a sparse array and a priority queue. Type 5 gives
     * two shared default instances. Any other value, including 0, gives a session wrapper with an
     * atomic empty listener list, which is the shape the notify methods cast to.
     */
    public CameraSessionHelper(int type) {
        switch (type) {
            case 1:
                SessionCallbacks sessionCallbacks = new SessionCallbacks();
                sessionCallbacks.listeners = new atomic.AtomicValue(common.EmptyListHolder.VALUE);
                this.primary = sessionCallbacks;
                // The nested helper uses type 0, which falls to the default branch, so the
                // recursion stops after one level.
                this.secondary = new CameraSessionHelper(0);
                break;
            case 4:
                this.primary = new LongSparseArray();
                this.secondary = new PriorityQueue();
                break;
            case 5:
                this.primary = common.PrimaryDefault.INSTANCE;
                this.secondary = common.SecondaryDefault.INSTANCE;
                break;
            default:
                this.primary = new SessionWrapper();
                this.secondary = new atomic.AtomicValue(common.EmptyListHolder.VALUE);
                break;
        }
    }

    /**
     * Pairs a JSON callback with the random token that sendResult echoes back in every reply.
     */
    public CameraSessionHelper(bridge.JsonCallback callback, String random) {
        this.primary = callback;
        this.secondary = random;
    }

    /**
     * Sets up the key-event role: the sender becomes primary and a fresh character mapper becomes
     * secondary, as onKeyEvent expects.
     */
    public CameraSessionHelper(keyevents.KeyEventSender keyEventSender) {
        this.secondary = new characters.KeyCharacterMapper();
        this.primary = keyEventSender;
    }

    /**
     * Generic pair used by the download, failure and surface-output roles; note that the first
     * argument becomes secondary.
     */
    public CameraSessionHelper(Object secondaryValue, Object primaryValue) {
        this.secondary = secondaryValue;
        this.primary = primaryValue;
    }

    public CameraSessionHelper(providers.ValueProvider managerProvider, app.sdk.tasks.ExecutorHub executorHub) {
        // The getClass calls throw a NullPointerException on a null argument before anything is
        // stored.
        managerProvider.getClass();
        executorHub.getClass();
        this.primary = managerProvider;
        this.secondary = executorHub;
    }

    public CameraSessionHelper(coroutines.WorkSource workSource) {
        coroutines.WorkMode workMode = coroutines.WorkMode.DEFAULT;
        this.primary = workSource;
        dispatch.DispatcherRegistry dispatcher = dispatch.DispatcherRegistry.DEFAULT;
        this.secondary = dispatcher;
    }

    @Override
    public final void onKeyEvent(KeyEvent event, androidx.camera.core.impl.EventResponseHandler callback) {
        int eventAction = event.getAction();
        if (eventAction == KeyEvent.ACTION_DOWN || eventAction == KeyEvent.ACTION_UP) {
            characters.KeyCharacterMapper perCharacterKeyMapper = (characters.KeyCharacterMapper) this.secondary;
            // The mapper turns the event's Unicode value into a Character, which is sent below in
            // its string form.
            Character c = perCharacterKeyMapper.toCharacter(event.getUnicodeChar());
            String type = eventAction == KeyEvent.ACTION_DOWN ? "keydown" : "keyup";
            keyevents.KeyEventSender keyEventChannel = (keyevents.KeyEventSender) this.primary;
            // The framework callback is wrapped here and again in the dispatcher passed to
            // postEvent, so the channel's reply can be passed back to it.
            callbacks.CallbackAdapter replyToFramework = new callbacks.CallbackAdapter(22, callback);
            messaging.MessageSender channel = keyEventChannel.channel;
            Map<String, Object> keyDataWithType = new HashMap<>();
            keyDataWithType.put("type", type);
            keyDataWithType.put("keymap", "android");
            keyDataWithType.put("flags", event.getFlags());
            // getUnicodeChar(0) ignores modifiers, so plainCodePoint is the unshifted character,
            // while codePoint on the next line uses the event's own meta state; with Shift held on
            // the A key they differ as 'a' versus 'A'.
            keyDataWithType.put("plainCodePoint", event.getUnicodeChar(0));
            keyDataWithType.put("codePoint", event.getUnicodeChar());
            keyDataWithType.put("keyCode", event.getKeyCode());
            keyDataWithType.put("scanCode", event.getScanCode());
            keyDataWithType.put("metaState", event.getMetaState());
            keyDataWithType.put("character", c.toString());
            keyDataWithType.put("source", event.getSource());
            keyDataWithType.put("deviceId", event.getDeviceId());
            keyDataWithType.put("repeatCount", event.getRepeatCount());
            channel.postEvent(keyDataWithType, new app.camerax.bridge.CallbackDispatcher(12, replyToFramework));
        } else {
            callback.onFrameworkResponse(false);
        }
    }

    /**
     * Runs after a download finishes and follows these steps: find the zip in the temp directory,
     * compare its SHA-256 with the expected one from the release info, and on a match unzip into
     * the temp directory and rename that directory to the data directory. Any throwable is logged
     * and reported, not rethrown.
     */
    public final void onDownloadSuccess() {
        app.sdk.tasks.MetadataReader.logMessage("LocalWebPayManager", "checkAndUpdateLocalData downloadListener onSuccess");
        model.DataReleaseInfo dataReleaseInfo = (model.DataReleaseInfo) this.primary;
        localdata.DataReleaseManager dataReleaseManager = (localdata.DataReleaseManager) this.secondary;
        if (dataReleaseInfo != null) {
            String dataSHA256 = dataReleaseInfo.sha256;
            app.sdk.tasks.MetadataReader.logMessage("LocalWebPayManager", "unzipAndCheckSHA256 dataSHA256:" + dataSHA256);

            try {
                String filePath = dataReleaseManager.tempDirPath;
                File tempFile = new File(filePath);
                File[] tempSysDataPackageFiles = tempFile.listFiles();
                File compressPackageFile = null;
                // If several files end in .zip, the last one in the array wins, and listFiles
                // gives no guaranteed order.
                for (int i = 0; i < tempSysDataPackageFiles.length; i++) {
                    File f = tempSysDataPackageFiles[i];
                    if (f.getName().endsWith(".zip")) {
                        compressPackageFile = tempSysDataPackageFiles[i];
                    }
                }
                String fileSHA256 = common.FileHashes.sha256(compressPackageFile);

                app.sdk.tasks.MetadataReader.logMessage("LocalWebPayManager", "unzipAndCheckSHA256 fileSha256:" + fileSHA256);

                // TextUtils.equals treats two nulls as equal and a null against a value as
                // unequal, so a hash missing on only one side skips the unpack.
                if (TextUtils.equals(fileSHA256, dataSHA256)) {
                    // checkSHA256成功
                    app.sdk.tasks.MetadataReader.logMessage("LocalWebPayManager", "unzipAndCheckSHA256 unzip");
                    archive.SuccessResult.unzip(compressPackageFile.getAbsolutePath(), filePath);

                    // The existing data directory is deleted first because renameTo generally
                    // fails when the destination already exists; the rename result is only logged.
                    File prevFile = new File(dataReleaseManager.dataDirPath);
                    File nextPrevFile = new File(filePath);
                    if (prevFile.exists()) {
                        files.ErrorResult.delete(dataReleaseManager.dataDirPath);
                    }
                    boolean resultReNameTo = nextPrevFile.renameTo(prevFile);
                    app.sdk.tasks.MetadataReader.logMessage("LocalWebPayManager", "unzipAndCheckSHA256 resultReNameTo:" + resultReNameTo);

                }
            } catch (Throwable th) {
                app.sdk.tasks.MetadataReader.logThrowable(th);
                diagnostics.SurfaceUtils.report(dataReleaseManager.context, "biz", "LocalWebPayManager.unzipAndCheckSHA256Error", th);
            }
        }
        ((localdata.DataReleaseManager) this.secondary).downloading = false;
    }

    /**
     * Sends one object with success, random, code and status keys, where data goes under code and
     * errMsg under status; if building it throws JSONException, the callback is not called at all.
     */
    public final void sendResult(boolean success, JSONObject data, String errMsg) {
        try {
            ((bridge.JsonCallback) this.primary).onResult(new JSONObject().put("success", success).put("random", (String) this.secondary).put("code", data).put("status", errMsg));
        } catch (JSONException ignored) {
        }
    }

    public void notifySessionClosed(String cameraId) {
        // Each notify method reads the current listener list from the atomic value and calls every
        // listener with the session wrapper, so it needs an instance from the default-branch
        // constructor.
        for (CameraCaptureSession.StateCallback callback : (List<CameraCaptureSession.StateCallback>) ((atomic.AtomicValue) this.secondary).value()) {
            callback.onClosed((SessionWrapper) this.primary);
        }
    }

    public void notifyConfigureFailed(String cameraId) {
        for (CameraCaptureSession.StateCallback callback : (List<CameraCaptureSession.StateCallback>) ((atomic.AtomicValue) this.secondary).value()) {
            callback.onConfigureFailed((SessionWrapper) this.primary);
        }
    }

    public void notifyConfigured(String cameraId) {
        for (CameraCaptureSession.StateCallback callback : (List<CameraCaptureSession.StateCallback>) ((atomic.AtomicValue) this.secondary).value()) {
            callback.onConfigured((SessionWrapper) this.primary);
        }
    }

    public void openCamera(String cameraId, CameraDevice.StateCallback callback) throws CameraAccessException {
        // The manager comes from the provider on each call, and the hub supplies either an
        // executor or a handler depending on the API level.
        app.sdk.tasks.ExecutorHub camera2CameraManager = (app.sdk.tasks.ExecutorHub) this.secondary;
        CameraManager cameraManager = (CameraManager) ((providers.ValueProvider) this.primary).get();
        String traceSection = capture.TraceLabels.forCamera(cameraId) + "#openCamera";
        try {
            Trace.beginSection(traceSection);
            // The executor overload of CameraManager.openCamera exists only from API 28 (P);
            // earlier versions use the overload that takes a handler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cameraManager.openCamera(cameraId, (Executor) camera2CameraManager.lazyFactory.getValue(), callback);
            } else {
                cameraManager.openCamera(cameraId, callback, camera2CameraManager.getHandler());
            }
        } finally {
            // The finally block ends the trace section even when openCamera throws
            // CameraAccessException, so sections stay balanced.
            Trace.endSection();
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        int i = ((processing.OutputSpec) this.primary).target;
        if (i == 2 && (th instanceof CancellationException)) {
            diagnostics.Logger.debug("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
        } else {
            diagnostics.Logger.warn("DualSurfaceProcessorNode", "Downstream node failed to provide Surface. Target: ".concat(diagnostics.Logger.describeTarget(i)), th);
        }
    }

    @Override
    public final void onSurfaceOutput(Object obj) {
        processing.ProcessorSurfaceOutput surfaceOutput = (processing.ProcessorSurfaceOutput) obj;
        surfaceOutput.getClass();
        try {
            // keeps the checked ProcessingException handler below legal
            if (false) {
                throw (ProcessingException) null;
            }
            processor.SurfaceProcessorProxy processorProxy = (processor.SurfaceProcessorProxy) ((androidx.camera.core.impl.m_2) this.secondary).b;
            if (processorProxy.released.get()) {
                surfaceOutput.close();
            } else {
                tasks.BoundTask task = new tasks.BoundTask(27, processorProxy, surfaceOutput);
                // Checks the output for null again before binding it into the consumer.
                Objects.requireNonNull(surfaceOutput);
                processorProxy.execute(task, new actions.BoundConsumer(26, surfaceOutput));
            }
        } catch (ProcessingException e) {
            diagnostics.Logger.error("DualSurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.", e);
        }
    }
}
