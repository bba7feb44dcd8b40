// Stand-in for AppCompat's delegate panel-menu invalidation step: only the members this app calls.
package androidx.appcompat.app;

public final class AppCompatDelegateImpl {
    /** Invalidates the pending panel features; the stand-in has none, so this does nothing. */
    public static void doInvalidatePanelMenu(AppCompatDelegateImpl delegate) {
    }
}
