package preview;

import android.view.Surface;

/** A cached output surface; release frees it once. */
public final class SurfaceCache {
    public final Surface surface;
    public boolean released;

    public SurfaceCache(Surface surface) {
        this.surface = surface;
    }

    public synchronized void release() {
        if (!released) {
            released = true;
            surface.release();
        }
    }
}
