// Stand-in for CameraX's DeferrableSurface: a surface with a use count that refuses use once closed.
package androidx.camera.core.impl;

/**
 * Counts uses and refuses new ones after close; unlike CameraX, getSurface here still returns the
 * surface once closed, with no failed future.
 */
public class DeferrableSurface {
    public static final class SurfaceClosedException extends Exception {
        private final DeferrableSurface surface;

        public SurfaceClosedException(String message, DeferrableSurface surface) {
            super(message);
            this.surface = surface;
        }

        public DeferrableSurface getDeferrableSurface() {
            return surface;
        }
    }

    private final Object surface;
    private int useCount;
    private boolean closed;

    public DeferrableSurface(Object surface) {
        this.surface = surface;
    }

    public Object getSurface() {
        return surface;
    }

    public synchronized int getUseCount() {
        return useCount;
    }

    public synchronized void incrementUseCount() throws SurfaceClosedException {
        if (closed) {
            throw new SurfaceClosedException("Cannot begin use on a closed surface.", this);
        }
        useCount++;
    }

    public synchronized void decrementUseCount() {
        if (useCount == 0) {
            throw new IllegalStateException("Decrementing use count occurs more times than incrementing");
        }
        useCount--;
    }

    public synchronized void close() {
        closed = true;
    }
}
