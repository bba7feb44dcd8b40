package app.ble.util;

import app.sdk.tasks.BridgeTask;
import core.VoidResult;
import future.ResultCompleter;
import java.util.ArrayList;
import java.util.List;
import metadata.CameraInfoData;
import ref.LongHolder;

/** Holds a camera's flash, torch and 3A choices and sends them to the capture session on refresh. */
public final class CameraStateController {
    public final Object lock = new Object();
    public final CameraProperties camera;
    public volatile CaptureSession session;
    /** Raised by every refresh; an update built for an older one is skipped. */
    public long generation;
    public int templateType = 1;
    /** ImageCapture flash mode: 0 auto, 1 on, 2 off. */
    public int flashMode = 2;
    public boolean torchEnabled;
    public Integer aeModeOverride;
    public Integer afModeOverride;
    /** Work waiting for the next parameter update. */
    public final List<ResultCompleter> listeners = new ArrayList<>();

    public CameraStateController(CameraInfoData metadata, CaptureSession session) {
        this.camera = new CameraProperties(metadata);
        this.session = session;
    }

    /** Starts a new generation and sends the current state (kind 11 block). */
    public void refresh() {
        long current;
        synchronized (lock) {
            current = ++generation;
        }
        new BridgeTask(null, this, new LongHolder(current), 11).invokeSuspend(VoidResult.VALUE);
    }

    /** Fails and drops every pending work item. */
    public void failPending(Throwable cause) {
        List<ResultCompleter> pending;
        synchronized (lock) {
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (ResultCompleter item : pending) {
            item.fail(cause);
        }
    }

    /** Torch needs AE ON (1); else the override, else the flash mode's AE mode. */
    public int resolveAeMode(int flashMode, boolean torchEnabled, Integer aeModeOverride) {
        if (torchEnabled) {
            return 1;
        }
        if (aeModeOverride != null) {
            return aeModeOverride;
        }
        switch (flashMode) {
            case 0:
                return 2;
            case 1:
                return 3;
            default:
                return 1;
        }
    }

    public static final class CameraProperties {
        public final CameraInfoData metadata;

        CameraProperties(CameraInfoData metadata) {
            this.metadata = metadata;
        }
    }
}
