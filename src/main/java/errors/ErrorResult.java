package errors;

import android.util.Log;

import com.navideck.universal_ble.FlutterError;

import java.util.ArrayList;
import java.util.List;

public final class ErrorResult {
    private ErrorResult() {
    }

    /**
     * An error reply on a message channel: [code, message, details]. A FlutterError gives its own
     * three parts; any other throwable its class name, toString and cause plus stack trace.
     */
    public static List<Object> of(Throwable error) {
        List<Object> reply = new ArrayList<>(3);
        if (error instanceof FlutterError) {
            FlutterError flutterError = (FlutterError) error;
            reply.add(flutterError.code);
            reply.add(flutterError.getMessage());
            reply.add(flutterError.details);
        } else {
            reply.add(error.getClass().getSimpleName());
            reply.add(error.toString());
            reply.add("Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
        }
        return reply;
    }
}
