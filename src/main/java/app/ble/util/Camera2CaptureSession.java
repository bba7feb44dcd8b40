/*
 * The class is its own camera2 CaptureCallback: every capture and repeating request goes to the
 * session with this and the handler, so progress and completion arrive in notify, which passes
 * them to each FrameListener through a DeferredAction. The shared parameters map is written into
 * every request before any per-call values. Camera calls go through the SessionWrapper, whose
 * session is set only by attach; until then those calls fail with IllegalStateException, which run
 * returns as a failure result.
 */
package app.ble.util;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.view.Surface;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import coroutines.PendingResult;
import result.ResultChecks;

/**
 * The CaptureSession the app drives: a camera2 session (through a SessionWrapper), once attached,
 * whose frames go to the listeners. Each call runs at once and gives a completed PendingResult (a failure for a camera
 * error). awaitSessionReady gives TRUE once attached, FALSE if closed first. updateParameters
 * merges into the parameters and sends a running repeating request again with them.
 */
public final class Camera2CaptureSession extends CameraCaptureSession.CaptureCallback implements CaptureSession {
    /**
     * One piece of session work that may throw; run returns its Exception as a failure result
     * instead of throwing it.
     */
    private interface Step {
        Object run() throws Exception;
    }

    public final Handler handler;
    public final List<capture.FrameListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Written into every built request ahead of per-call values; a ConcurrentHashMap refuses null
     * keys and values, so putAll with a null in tags throws NullPointerException.
     */
    public final Map<CaptureRequest.Key<?>, Object> parameters = new ConcurrentHashMap<>();
    /**
     * This wrapper stays for the object's whole life; attach only sets its inner session, so
     * references handed out earlier follow it.
     */
    public final SessionWrapper session = new SessionWrapper();
    // The session's state callbacks get the wrapper when it is configured or closed.
    public final CameraSessionHelper stateListeners = new CameraSessionHelper(new atomic.AtomicValue(common.EmptyListHolder.VALUE), session);
    /**
     * awaitSessionReady waits on this result; attach completes it with TRUE and close with FALSE.
     */
    private final PendingResult ready = new PendingResult();
    /**
     * The last request given to setRepeating, kept so updateParameters can send it again; null
     * until setRepeating is first called.
     */
    private volatile RepeatingRequest repeating;

    public Camera2CaptureSession(Handler handler) {
        this.handler = handler;
    }

    public void attach(CameraCaptureSession configured) {
        // The session is set before ready is completed, so a waiter woken by TRUE finds camera
        // calls already forwarded.
        session.session = configured;
        ready.complete(Boolean.TRUE);
        stateListeners.notifyConfigured(null);
    }

    /**
     * The step runs at once on the caller's thread; its return value, or a failure built from the
     * Exception it throws, completes the result before it is returned.
     */
    private static PendingResult run(Step step) {
        PendingResult result = new PendingResult();
        try {
            result.complete(step.run());
        } catch (Exception e) {
            result.complete(ResultChecks.failure(e));
        }
        return result;
    }

    /**
     * Copies parameters first and extra second, so extra wins for a key in both: parameters
     * {CONTROL_AE_MODE=1} with extra {CONTROL_AE_MODE=3} builds a request with 3. The builder
     * keeps every value set on it.
     */
    private CaptureRequest build(CaptureRequest.Builder builder, Map<CaptureRequest.Key<?>, Object> extra) {
        for (Map<CaptureRequest.Key<?>, Object> values : List.of(parameters, extra)) {
            for (Map.Entry<CaptureRequest.Key<?>, Object> entry : values.entrySet()) {
                builder.set((CaptureRequest.Key<Object>) entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    @Override
    public PendingResult abortCaptures() {
        return run(() -> {
            session.abortCaptures();
            return null;
        });
    }

    @Override
    public Object awaitSessionReady(continuations.ContinuationFrame frame) {
        return ready.await(frame);
    }

    @Override
    public void close() {
        // The session is closed only if one was attached, since the wrapper skips a null session;
        // state listeners are told after the close.
        ready.complete(Boolean.FALSE);
        session.close();
        stateListeners.notifySessionClosed(null);
    }

    @Override
    public PendingResult applyConfig(Map tags, androidx.camera.core.impl.OptionPriority priority) {
        // Only merges values; unlike updateParameters it does not resend the repeating request, so
        // the new values reach only requests built later.
        parameters.putAll(tags);
        return PendingResult.of(null);
    }

    @Override
    public PendingResult issueCaptures(LinkedHashSet requests, boolean nonRepeating) {
        return run(() -> {
            // Stays -1 when requests is empty; otherwise it ends as the sequence id of the last
            // capture sent.
            int sequenceId = -1;
            for (Object request : requests) {
                // An exception stops the loop: earlier requests stay submitted and the returned
                // result holds the failure.
                sequenceId = session.capture((CaptureRequest) request, this, handler);
            }
            return sequenceId;
        });
    }

    @Override
    public PendingResult openSession(List targetConfigs) {
        return run(() -> {
            session.finalizeOutputConfigurations(targetConfigs);
            return null;
        });
    }

    @Override
    public List filterSurfaces(ArrayList surfaces, int sessionState, int requestedType, int batteryLevel) {
        // Drops surfaces whose isValid is false, editing the given list and returning that same
        // list; the other arguments are not read.
        surfaces.removeIf(surface -> !((Surface) surface).isValid());
        return surfaces;
    }

    @Override
    public PendingResult prepareSurfaces(List surfaces, List sliceBoundaries, List infos) {
        return run(() -> {
            for (Object surface : surfaces) {
                // A failing prepare stops the loop and leaves the remaining surfaces unprepared.
                session.prepare((Surface) surface);
            }
            return null;
        });
    }

    @Override
    public PendingResult setRepeating(RepeatingRequest request, Map isVideoSnapshot) {
        // Stored before sending, so a later updateParameters resends this request even if this
        // send failed.
        repeating = request;
        // Built from the shared parameters alone; isVideoSnapshot is not read.
        return run(() -> session.setRepeatingRequest(build(request.builder, Map.of()), this, handler));
    }

    /** One request of template (the last argument) to surfaces with data's parameters, tagged with tag. */
    @Override
    public PendingResult startCapture(List surfaces, List sliceBoundaries, List infos, capture.CaptureConfig data, capture.CaptureTag tag, long template) {
        return run(() -> {
            // template is narrowed to int for createCaptureRequest; data.parameters are then
            // written after the shared parameters.
            CaptureRequest.Builder builder = session.getDevice().createCaptureRequest((int) template);
            for (Object surface : surfaces) {
                builder.addTarget((Surface) surface);
            }
            // The tag travels on the request, so listeners can match the frame back to this
            // capture.
            builder.setTag(tag);
            return session.capture(build(builder, data.parameters), this, handler);
        });
    }

    @Override
    public PendingResult stopRepeating() {
        return run(() -> {
            session.stopRepeating();
            return null;
        });
    }

    @Override
    public PendingResult stopSession(int reason) {
        // reason is not read; close runs synchronously, so the returned result is already
        // complete.
        close();
        return PendingResult.of(null);
    }

    @Override
    public PendingResult updateParameters(Map tags, ParameterOptions options, androidx.camera.core.impl.OptionPriority priority) {
        // options and priority are not read; with no repeating request set, the merged values wait
        // for later requests.
        parameters.putAll(tags);
        RepeatingRequest current = repeating;
        // The null map is fine here because setRepeating does not read that argument.
        return current == null ? PendingResult.of(null) : setRepeating(current, null);
    }

    /**
     * One RequestMetadata and FrameInfo are built per result and shared by every listener; each
     * DeferredAction runs at once on the thread calling notify, with kind 0 for partial results
     * and 1 for total ones.
     */
    private void notify(int kind, CaptureRequest request, CaptureResult result) {
        capture.RequestMetadata metadata = new capture.RequestMetadata(request);
        results.FrameInfo info = new results.FrameInfo(new results.FrameResult(metadata, result));
        // The CopyOnWriteArrayList loop walks a snapshot, so a listener added during a callback is
        // not called for this result.
        for (capture.FrameListener listener : listeners) {
            new DeferredAction(listener, metadata, result.getFrameNumber(), info, kind).run();
        }
    }

    @Override
    public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
        notify(0, request, partialResult);
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        notify(1, request, result);
    }
}
