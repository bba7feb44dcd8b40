package errors;

import com.navideck.universal_ble.FlutterError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import replies.Replies;

public final class ErrorResult {
    private ErrorResult() {
    }

    /**
     * An error reply on a message channel: [code, message, details]. A FlutterError gives its own
     * three parts; any other throwable its class name, toString and cause plus stack trace.
     */
    public static List<Object> of(Throwable error) {
        if (error instanceof FlutterError) {
            FlutterError flutterError = (FlutterError) error;
            return new ArrayList<>(Arrays.asList(flutterError.code, flutterError.getMessage(), flutterError.details));
        }
        return new ArrayList<>(Replies.wrap(error));
    }
}
