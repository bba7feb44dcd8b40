// Stand-in for CameraX's job launcher helper: only the members this app calls.
package androidx.camera.core.impl;

public final class JobLauncher {
    private JobLauncher() {
    }

    /** Starts the job now when start is true (otherwise it starts when first awaited) and returns it. */
    public static pipeline.FrameJob launch(pipeline.FrameJob job, boolean start) {
        if (start) {
            job.start();
        }
        return job;
    }
}
