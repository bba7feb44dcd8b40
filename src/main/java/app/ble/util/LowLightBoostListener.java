/*
 * Copies the low-light boost state reported in each capture result into a shared control object.
 */
package app.ble.util;

import android.hardware.camera2.CaptureResult;
import android.os.Build;

public final class LowLightBoostListener implements capture.FrameListener {
    public final LowLightBoostControl state;

    public LowLightBoostListener(LowLightBoostControl state) {
        this.state = state;
    }

    @Override
    public final void onCaptureResult(capture.RequestMetadata cameraCaptureResult, long timestamp, results.FrameInfo resultConfiguration) {
        // CONTROL_LOW_LIGHT_BOOST_STATE exists only from API 35 (Vanilla Ice Cream), so on older
        // versions every result is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            LowLightBoostControl control = this.state;
            // Results are also ignored while the control has no session or is disabled.
            if (control.session == null || !control.enabled) {
                return;
            }
            results.FrameResult frameResult = resultConfiguration.result;
            CaptureResult.Key<Integer> key = CaptureResult.CONTROL_LOW_LIGHT_BOOST_STATE;
            key.getClass();
            frameResult.getClass();
            Number number = (Integer) frameResult.captureResult.get(key);
            // A result without the key leaves the state unchanged; otherwise ACTIVE maps to 1 and
            // any other value, such as INACTIVE, maps to 0, so an ACTIVE result calls
            // setState(stateData, 1).
            if (number != null) {
                int intValue = number.intValue();
                boolean boostActive = false;
                if (intValue == CaptureResult.CONTROL_LOW_LIGHT_BOOST_STATE_ACTIVE) {
                    boostActive = true;
                }
                control.setState(control.stateData, boostActive ? 1 : 0);
            }
        }
    }
}
