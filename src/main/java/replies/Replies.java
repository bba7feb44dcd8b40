/*
 * Turns an optional throwable into the list form of a message-channel reply.
 */
package replies;

import android.util.Log;

import io.flutter.plugins.camerax.CameraXError;

import java.util.Arrays;
import java.util.List;

import results.SuccessResult;

/** Builds channel replies: [result] on success, [code, message, details] on error. */
public final class Replies {
    private Replies() {}

    public static List<Object> wrap(Throwable error) {
        // A null error means success: the reply is a one-element list holding null.
        if (error == null) {
            return SuccessResult.of(null);
        }
        if (error instanceof CameraXError) {
            CameraXError e = (CameraXError) error;
            // A CameraXError keeps its own code and details.
            return Arrays.asList(e.code, e.getMessage(), e.details);
        }
        // Any other throwable gets its simple class name as the code, its toString as the message,
        // and its cause plus full stack trace as the details.
        return Arrays.asList(
                error.getClass().getSimpleName(),
                error.toString(),
                "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
    }
}
