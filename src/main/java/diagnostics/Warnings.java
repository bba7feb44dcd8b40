package diagnostics;

import android.util.Log;

public final class Warnings {
    private Warnings() {
    }

    /** Logs prefix + subject + suffix as a warning. */
    public static void report(Object subject, String suffix, String prefix) {
        Log.w("CXCP", prefix + subject + suffix);
    }
}
