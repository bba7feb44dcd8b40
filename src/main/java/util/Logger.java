/*
 * Debug messages go through diagnostics.Logger, while warnings go straight to Android's Log.
 */
package util;

import android.util.Log;

public final class Logger {
    private Logger() {}

    public static void debug(String tag, String message) {
        diagnostics.Logger.debug(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
