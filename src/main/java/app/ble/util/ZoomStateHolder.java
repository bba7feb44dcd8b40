package app.ble.util;

/** A camera's zoom range and its current zoom values. */
public final class ZoomStateHolder {
    public final float minZoom;
    public final float maxZoom;
    public final androidx.lifecycle.MutableLiveData zoomValues;

    public ZoomStateHolder(float minZoom, float maxZoom) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.zoomValues = new androidx.lifecycle.MutableLiveData(new StateFactory(this, 0).create());
    }
}
