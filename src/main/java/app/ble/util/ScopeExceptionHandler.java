package app.ble.util;

import android.util.Log;

/** Gets the uncaught failures of a MainThreadScope's child scope and logs them. */
public final class ScopeExceptionHandler implements Thread.UncaughtExceptionHandler {
    public ScopeExceptionHandler(MainThreadScope owner) {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Log.e("CXCP", "Uncaught failure in " + thread.getName(), error);
    }
}
