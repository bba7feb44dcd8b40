package diagnostics;

import android.content.Context;
import android.util.Log;

public final class SurfaceUtils {
    private SurfaceUtils() {
    }

    /** Reports a failure of the given kind; here it goes to the log. */
    public static void report(Context context, String category, String event, Throwable error) {
        Log.e(category, event, error);
    }
}
