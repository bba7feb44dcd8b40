/*
 * Session listener that keeps its own usage counter; reset clears it and logs at debug level under
 * the CXCP tag when that is enabled, while completed captures change nothing.
 */
package app.ble.util;

import android.util.Log;

public final class VideoUsageTracker implements SessionListener {
    public final atomic.AtomicCounter usageCounter = new atomic.AtomicCounter(0);

    @Override
    public final void onCaptureCompleted(CaptureSession record) {
    }

    @Override
    public final void reset() {
        usageCounter.clear();
        if (diagnostics.Logger.isDebugEnabled("CXCP")) {
            Log.d("CXCP", "reset: videoUsage = 0");
        }
    }
}
