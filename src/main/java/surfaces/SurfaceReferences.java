/*
 * Raises or lowers the use counts of a list of deferrable surfaces as a group, so callers never
 * keep a partial set of raised counts.
 */
package surfaces;

import androidx.camera.core.impl.DeferrableSurface;
import java.util.List;

public final class SurfaceReferences {
    private SurfaceReferences() {
    }

    /** Raises every use count, or none: a closed surface undoes the ones already raised. */
    public static void incrementAll(List surfaces) throws DeferrableSurface.SurfaceClosedException {
        for (int i = 0; i < surfaces.size(); i++) {
            try {
                ((DeferrableSurface) surfaces.get(i)).incrementUseCount();
            } catch (DeferrableSurface.SurfaceClosedException e) {
                // Only indices 0 to i-1 were raised, and the failing surface at i is left alone;
                // failing at i = 2 lowers surfaces 0 and 1, then rethrows.
                decrementAll(surfaces.subList(0, i));
                throw e;
            }
        }
    }

    public static void decrementAll(List surfaces) {
        for (Object surface : surfaces) {
            ((DeferrableSurface) surface).decrementUseCount();
        }
    }
}
