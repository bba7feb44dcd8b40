/*
 * Static wrappers over the Android log: a debug-level check for a tag, plus debug, warning and
 * error messages, and a helper that turns a use-case bit mask into readable names.
 */
package diagnostics;

import android.util.Log;

import java.util.StringJoiner;

public final class Logger {
    private Logger() {
    }

    public static boolean isDebugEnabled(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** Names the use cases in a target mask: 1 PREVIEW, 2 VIDEO_CAPTURE, 4 IMAGE_CAPTURE. */
    public static String describeTarget(int target) {
        StringJoiner names = new StringJoiner("|");
        for (String name : new String[]{(target & 1) != 0 ? "PREVIEW" : null, (target & 2) != 0 ? "VIDEO_CAPTURE" : null, (target & 4) != 0 ? "IMAGE_CAPTURE" : null}) {
            if (name != null) {
                names.add(name);
            }
        }
        // Bits other than 1, 2 and 4 are ignored, so 5 gives PREVIEW|IMAGE_CAPTURE while 8 gives
        // UNKNOWN(8).
        return names.length() == 0 ? "UNKNOWN(" + target + ")" : names.toString();
    }
}
