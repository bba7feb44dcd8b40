// Stand-in for two CameraX lambdas: kind 3 cancels a stream-update wait, kind 2 is a video setup retry.
package androidx.camera.core.impl;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CameraActionRunnable implements Runnable {
    private final Object a;
    private final Object b;
    private final Object c;
    private final int kind;

    public CameraActionRunnable(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            // The wait is over: the flag stops the callback and the builder drops it.
            ((AtomicBoolean) a).set(true);
            ((SessionConfigBuilder) b).captureConfig.remove(c);
            return;
        }
        // The retry sets video up again.
        recording.VideoSetup setup = (recording.VideoSetup) a;
        setup.recorder.setupVideo.accept(setup);
    }
}
