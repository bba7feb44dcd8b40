/*
 * Creates zoom state lazily. Type 0 builds zoom values with 1.0 as the first value and the
 * holder's min and max zoom as bounds. Any other type wraps the holder's current zoom values in a
 * new MutableLiveData.
 */
package app.ble.util;

public final class StateFactory implements functions.ValueFactory {
    public final int factoryType;
    public final ZoomStateHolder source;

    public StateFactory(ZoomStateHolder source, int i) {
        this.factoryType = i;
        this.source = source;
    }

    @Override
    public final Object create() {
        switch (factoryType) {
            case 0:
                return new pipeline.ZoomValues(1.0f, this.source.minZoom, this.source.maxZoom);
            default:
                return new androidx.lifecycle.MutableLiveData((pipeline.ZoomValues) this.source.zoomValues.getValue());
        }
    }
}
