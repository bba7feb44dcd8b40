package app.ble.util;

import android.media.ImageReader;
import android.view.Surface;

/** A capture target: an image reader and the surface the camera writes into. */
public final class ImageSurface {
    public final ImageReader reader;
    public final Surface surface;

    public ImageSurface(ImageReader reader) {
        this.reader = reader;
        this.surface = reader.getSurface();
    }
}
