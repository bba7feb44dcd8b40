/*
 * Keeps one wait entry per capture tag in a map, shared by submitCapture, awaitResult, the frame
 * callback and release. submitCapture first waits for the session to be ready through awaitTimed,
 * then for each config takes a new tag, starts the capture and waits in awaitResult for the tagged
 * frame, which the mapper turns into a FrameRecord. Each of the three waiting methods is a
 * hand-written state machine that reuses its own continuation when resumed and returns
 * COROUTINE_SUSPENDED whenever a wait has not finished.
 */
package app.ble.util;

import static kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

import android.graphics.ImageFormat;
import android.media.ImageReader;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import continuations.ContinuationBase;
import coroutines.PendingResult;
import result.ResultChecks;

/**
 * Still captures through a CaptureSession: waits for the session, sends each config as a tagged
 * request and waits for its frame, mapped to a FrameRecord. Each wait suspends through a
 * continuation (its label's high bit marks a resumption).
 */
public final class CapturePipeline implements ImageCaptureSource, capture.FrameListener {
    /**
     * Milliseconds captureFrames waits for session readiness before the wait fails with a
     * TimeoutException.
     */
    public static final int READY_TIMEOUT_MS = 5000;

    public final CaptureSession session;
    public final PipelineContext context;
    public final FrameMapper mapper = new FrameMapper(this, true);
    public volatile int targetRotation;
    /**
     * Tag id to the result awaited for that capture; every access holds this map's lock, because
     * entries are added by callers and completed from session callbacks.
     */
    private final Map<Long, PendingResult> pending = new HashMap<>();
    /**
     * Guarded by pending's lock; each increment gives a new capture its own tag id.
     */
    private long nextTag;

    public CapturePipeline(CaptureSession session, PipelineContext context) {
        this.session = session;
        this.context = context;
        // Only a Camera2CaptureSession delivers frames to this listener; with any other session
        // type nothing here receives frames.
        if (session instanceof Camera2CaptureSession) {
            ((Camera2CaptureSession) session).listeners.add(this);
        }
    }

    /** Still captures of configs (capture.CaptureConfig); the other arguments are not used. */
    @Override
    public Object captureFrames(List configs, int flashMode, androidx.camera.core.impl.Config sessionConfig, int appSurfaceCount, int nodeSurfaceCount, int requirement, ContinuationBase continuation) {
        // Template 2 and READY_TIMEOUT_MS are fixed here; sessionConfig is passed on as options,
        // which submitCapture stores but never reads.
        return submitCapture(configs, 2, READY_TIMEOUT_MS, sessionConfig, continuation);
    }

    @Override
    public ImageSurface createSurface(int width, int height) {
        return new ImageSurface(ImageReader.newInstance(width, height, ImageFormat.JPEG, 2));
    }

    @Override
    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    /** Gives the FrameRecords, one per config, or COROUTINE_SUSPENDED. */
    public Object submitCapture(List configs, int requestTemplate, int readyTimeoutMs, androidx.camera.core.impl.Config options, ContinuationBase completion) {
        PipelineContinuation c;
        // A continuation of this type with its high bit set is this call being resumed: the bit is
        // cleared and work continues from its state; otherwise a new continuation wraps
        // completion.
        if (completion instanceof PipelineContinuation && ((PipelineContinuation) completion).suspendFlags < 0) {
            c = (PipelineContinuation) completion;
            c.suspendFlags &= Integer.MAX_VALUE;
        } else {
            c = new PipelineContinuation(this, completion);
        }
        // On resumption this holds the awaited value: readiness in state 1, a FrameRecord in state
        // 2.
        Object value = c.inputValue;
        if (c.stateIndex == 0) {
            c.captureParams = new MainCaptureParams(configs, requestTemplate, options);
            c.configs = new ArrayList();
            c.stateIndex = 1;
            value = awaitTimed(this, readyTimeoutMs, c);
            if (value == COROUTINE_SUSPENDED) {
                return value;
            }
        }
        // A failed wait, whether a readiness timeout or a failed frame, is rethrown here.
        ResultChecks.throwIfFailure(value);
        if (c.stateIndex == 2) {
            c.configs.add(value);
        } else if (!Boolean.TRUE.equals(value)) {
            throw new IllegalStateException("Capture session is not ready");
        }
        List requested = c.captureParams.configs;
        // The number of records stored is the index of the next config, so a resumed call carries
        // on where it stopped: with 3 configs and 1 record, config 1 is sent next.
        while (c.configs.size() < requested.size()) {
            capture.CaptureConfig config = (capture.CaptureConfig) requested.get(c.configs.size());
            capture.CaptureTag tag;
            synchronized (pending) {
                // The tag and its entry are created under the lock before the request is sent, so
                // even a frame that arrives at once finds its entry.
                tag = new capture.CaptureTag(nextTag++);
                pending.put(tag.id, new PendingResult());
            }
            // When the start result ends with a cause, this tag's wait is failed with it; a start
            // without a cause is left for the frame to complete.
            session.startCapture(config.surfaces, null, null, config, tag, c.captureParams.requestTemplate).whenDone(cause -> {
                if (cause != null) {
                    complete(tag, ResultChecks.failure((Throwable) cause));
                }
                return null;
            });
            c.stateIndex = 2;
            // A timeout of 0 means awaitResult waits with no deadline.
            value = awaitResult(0, tag, c);
            if (value == COROUTINE_SUSPENDED) {
                return value;
            }
            c.configs.add(value);
        }
        // One FrameRecord per config, in config order.
        return c.configs;
    }

    /** The FrameRecord of tag's frame (failing after timeoutMs when above 0) or COROUTINE_SUSPENDED. */
    public Object awaitResult(long timeoutMs, capture.CaptureTag tag, ContinuationBase completion) {
        ResultContinuation c;
        if (completion instanceof ResultContinuation && ((ResultContinuation) completion).continuationFlags < 0) {
            c = (ResultContinuation) completion;
            c.continuationFlags &= Integer.MAX_VALUE;
        } else {
            c = new ResultContinuation(this, completion);
        }
        Object value = c.inputValue;
        // continuationFlags also holds the state: 0 means not yet waiting, 1 waiting for the
        // frame, 2 waiting for the mapped record.
        if (c.continuationFlags == 0) {
            PendingResult frame;
            synchronized (pending) {
                // computeIfAbsent reuses the entry submitCapture made, or makes one if awaitResult
                // is called for the tag first.
                frame = pending.computeIfAbsent(tag.id, id -> new PendingResult());
            }
            if (timeoutMs > 0) {
                // When it fires, the timeout completes this tag's result with a TimeoutException
                // failure.
                context.handler.postDelayed(() -> frame.complete(ResultChecks.failure(new TimeoutException())), timeoutMs);
            }
            c.continuationFlags = 1;
            value = frame.await(c);
            if (value == COROUTINE_SUSPENDED) {
                return value;
            }
        }
        ResultChecks.throwIfFailure(value);
        // Only in state 1 is value the frame's raw result; a resumption in state 2 already holds
        // the mapped record and skips the mapping.
        if (c.continuationFlags == 1) {
            c.continuationFlags = 2;
            value = ((pipeline.FrameJob) mapper.mapFrame(value)).await(c);
            if (value == COROUTINE_SUSPENDED) {
                return value;
            }
            ResultChecks.throwIfFailure(value);
        }
        // The cast throws ClassCastException if the mapper's job produced anything other than a
        // FrameRecord.
        c.mappedResult = (FrameRecord) value;
        return value;
    }

    /** Waits for the session to be ready (TRUE), failing after timeoutMs when above 0; logs the time taken. */
    public static Object awaitTimed(CapturePipeline owner, long timeoutMs, ContinuationBase completion) {
        TimedContinuation c;
        if (completion instanceof TimedContinuation && ((TimedContinuation) completion).continuationFlags < 0) {
            c = (TimedContinuation) completion;
            c.continuationFlags &= Integer.MAX_VALUE;
        } else {
            c = new TimedContinuation(owner, completion);
        }
        Object value = c.resultValue;
        if (c.continuationFlags == 0) {
            // Start of the wait, read again for the duration logged below.
            c.startTime = SystemClock.elapsedRealtime();
            // The gate takes whichever comes first, readiness or the timeout; closing cancels the timeout.
            PendingResult gate = new PendingResult();
            Runnable timeout = () -> gate.complete(ResultChecks.failure(new TimeoutException()));
            if (timeoutMs > 0) {
                owner.context.handler.postDelayed(timeout, timeoutMs);
            }
            // Kept on the continuation so the timeout is still removed after a resumption.
            c.closeable = () -> owner.context.handler.removeCallbacks(timeout);
            // A readiness answer already available at once completes gate directly; otherwise it
            // arrives later through the continuation built around gate.
            Object ready = owner.session.awaitSessionReady(new ContinuationBase(gate));
            if (ready != COROUTINE_SUSPENDED) {
                gate.complete(ready);
            }
            c.continuationFlags = 1;
            value = gate.await(c);
            if (value == COROUTINE_SUSPENDED) {
                return value;
            }
        }
        try {
            // Removes the pending timeout whichever way gate completed; close may throw a checked
            // Exception, which is rethrown as IllegalStateException.
            c.closeable.close();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The time is logged even when the wait failed, before the failure is rethrown.
        Log.d("CXCP", "Session wait took " + (SystemClock.elapsedRealtime() - c.startTime) + " ms");
        ResultChecks.throwIfFailure(value);
        return value;
    }

    public PendingResult release(capture.CaptureTag tag) {
        synchronized (pending) {
            // Returns the removed entry, or null if the tag had none; FrameResultTask calls this
            // when it maps the tag's frame.
            return pending.remove(tag.id);
        }
    }

    /** A session frame: completes the wait of the capture it was tagged for. */
    @Override
    public void onCaptureResult(capture.RequestMetadata request, long frameNumber, results.FrameInfo info) {
        // request.tag() is the tag set by startCapture; complete ignores a null tag or one with no
        // entry, such as frames from a repeating request.
        complete(request.tag(), info.result);
    }

    private void complete(capture.CaptureTag tag, Object outcome) {
        PendingResult frame;
        synchronized (pending) {
            frame = tag == null ? null : pending.get(tag.id);
        }
        if (frame != null) {
            frame.complete(outcome);
        }
    }
}
