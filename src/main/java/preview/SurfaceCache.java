package preview;

import android.view.Surface;

/** A cached output surface; release frees it once. */
public final class SurfaceCache extends PreviewStream {
    public SurfaceCache(Surface surface) {
        super(surface);
    }

    public void release() {
        close();
    }
}
