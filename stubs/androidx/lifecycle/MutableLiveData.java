// Stand-in for lifecycle's MutableLiveData: only the members this app calls.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

/** Holds a value; postValue sets it on the main thread. */
public class MutableLiveData {
    private volatile Object value;

    public MutableLiveData(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void postValue(Object value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }
}
