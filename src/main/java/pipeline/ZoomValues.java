/*
 * An immutable holder for a current zoom ratio and its minimum and maximum; nothing here checks
 * that the ratio lies between them.
 */
package pipeline;

public final class ZoomValues {
    public final float zoomRatio;
    public final float minZoomRatio;
    public final float maxZoomRatio;

    public ZoomValues(float zoomRatio, float minZoomRatio, float maxZoomRatio) {
        this.zoomRatio = zoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.maxZoomRatio = maxZoomRatio;
    }
}
