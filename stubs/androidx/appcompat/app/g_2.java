// Stand-in for AppCompat's delegate panel-menu invalidation step: only the members this app calls.
package androidx.appcompat.app;

public final class g_2 {
    public int pendingFeatures;
    public int invalidations;

    /** Invalidates the pending panel features and clears them. */
    public static void c(g_2 delegate) {
        if (delegate.pendingFeatures != 0) {
            delegate.invalidations++;
        }
        delegate.pendingFeatures = 0;
    }
}
