// Stand-in for CameraX's job launcher helper: only the members this app calls.
package androidx.camera.core.impl;

public final class d1_2 {
    private d1_2() {
    }

    /** Starts the job now when start is true (otherwise it starts when first awaited) and returns it. */
    public static pipeline.FrameJob a(pipeline.FrameJob job, boolean start) {
        if (start) {
            job.start();
        }
        return job;
    }
}
