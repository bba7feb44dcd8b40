package app.ble.util;

import android.os.Looper;

/** Low-light boost: on while enabled with a session; stateData holds 1 while boosting, else 0. */
public final class LowLightBoostControl {
    public volatile CaptureSession session;
    public volatile boolean enabled;
    public final androidx.lifecycle.MutableLiveData stateData = new androidx.lifecycle.MutableLiveData(0);

    /** Sets the value at once on the main thread, otherwise posts it there. */
    public void setState(androidx.lifecycle.MutableLiveData data, int state) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(state);
        } else {
            data.postValue(state);
        }
    }
}
