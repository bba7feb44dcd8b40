package preview;

import android.view.Surface;

/** A preview stream drawing into a surface; close releases the surface once. */
public class PreviewStream {
    public final Surface surface;
    public boolean closed;

    public PreviewStream(Surface surface) {
        this.surface = surface;
    }

    public synchronized void close() {
        if (!closed) {
            closed = true;
            surface.release();
        }
    }
}
