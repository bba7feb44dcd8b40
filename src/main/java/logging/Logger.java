/*
 * Static log-level checks: debug defers to diagnostics.Logger with the caller's tag, while warn
 * and error ask android.util.Log about the fixed tag CXCP.
 */
package logging;

import android.util.Log;

/** Level checks for the camera pipeline's log tag. */
public final class Logger {
    private Logger() {
    }

    public static boolean isDebugEnabled(String tag) {
        return diagnostics.Logger.isDebugEnabled(tag);
    }

    public static boolean isWarnEnabled() {
        return Log.isLoggable("CXCP", Log.WARN);
    }

    public static boolean isErrorEnabled() {
        return Log.isLoggable("CXCP", Log.ERROR);
    }
}
