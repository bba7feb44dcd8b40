/*
 * Logs how surface setup ended under the tag CXCP: a null cause logs as finished, anything else as
 * a warning with its stack trace.
 */
package camera;

import android.util.Log;
import functions.UnaryFunction;

/** Logs how a surface setup ended. */
public final class SetupCompletionHandler implements UnaryFunction {
    public static final SetupCompletionHandler INSTANCE = new SetupCompletionHandler();

    private SetupCompletionHandler() {
    }

    @Override
    public Object invoke(Object cause) {
        if (cause != null) {
            // A non-null cause must be a Throwable, or this cast throws ClassCastException.
            Log.w("CXCP", "Surface setup failed", (Throwable) cause);
        } else {
            Log.d("CXCP", "Surface setup finished");
        }
        return base.UnitValue.INSTANCE;
    }
}
