/*
 * Reads the insets for a type mask. On API 30 and above it uses the platform's typed queries;
 * below that it falls back to the system-window or stable insets. Results are converted into the
 * app's own Insets class.
 */
package viewcompat;

import android.os.Build;
import android.view.WindowInsets;

import graphics.Insets;

/** Reads the insets of a type mask (bits as in WindowInsets.Type) from platform window insets. */
public final class InsetsImpl {
    private final WindowInsets windowInsets;

    public InsetsImpl(WindowInsets windowInsets) {
        this.windowInsets = windowInsets;
    }

    public Insets getInset(int typeMask) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return convert(windowInsets.getInsets(typeMask));
        }
        // Below API 30, typeMask is ignored: the system-window insets come back whatever types
        // were asked for.
        return legacy(false);
    }

    public Insets getInsetIgnoringVisibility(int typeMask) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return convert(windowInsets.getInsetsIgnoringVisibility(typeMask));
        }
        // On older platforms, stable insets stand in for the ignoring-visibility query, and
        // typeMask is again ignored.
        return legacy(true);
    }

    /**
     * Copies the four sides of the platform Insets one to one.
     */
    private static Insets convert(android.graphics.Insets i) {
        return new Insets(i.left, i.top, i.right, i.bottom);
    }

    /** Before API 30 only the system window (or stable) insets are known. */
    @SuppressWarnings("deprecation")
    private Insets legacy(boolean stable) {
        WindowInsets w = windowInsets;
        return stable
                ? new Insets(w.getStableInsetLeft(), w.getStableInsetTop(), w.getStableInsetRight(), w.getStableInsetBottom())
                : new Insets(w.getSystemWindowInsetLeft(), w.getSystemWindowInsetTop(),
                        w.getSystemWindowInsetRight(), w.getSystemWindowInsetBottom());
    }
}
