// Stand-in for two CameraX lambdas: kind 3 cancels a stream-update wait, kind 2 is a video setup retry.
package androidx.camera.core.impl;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CameraActionRunnable implements Runnable {
    private final Object first;
    private final Object second;
    private final Object third;
    private final int kind;

    public CameraActionRunnable(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            // The wait is over: the flag stops the callback and the builder drops it.
            ((AtomicBoolean) first).set(true);
            ((SessionConfigBuilder) second).captureConfig.remove(third);
            return;
        }
        // The retry sets video up again.
        recording.VideoSetup setup = (recording.VideoSetup) first;
        setup.recorder.setupVideo.accept(setup);
    }
}
