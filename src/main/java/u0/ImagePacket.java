/*
 * An immutable holder of an image and its metadata. The constructor only stores the references it
 * is given, with no checks or copies, so the Rect and Matrix stay shared with the caller and
 * changes to them show through.
 */
package u0;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

/** An image (a f0.ImageProxy or JPEG bytes) with its Exif, format, size, crop, rotation and transform. */
public final class ImagePacket {
    /**
     * Either form of image data is held as Object, so readers must check its type before casting.
     */
    public final Object data;
    public final n0.Exif exif;
    public final int format;
    public final Size size;
    public final Rect cropRect;
    /**
     * Stored as given; no range of degrees is enforced here.
     */
    public final int rotationDegrees;
    public final Matrix sensorToBufferTransform;
    public final androidx.camera.core.impl.CameraCaptureResult cameraCaptureResult;

    public ImagePacket(Object data, n0.Exif exif, int format, Size size, Rect cropRect, int rotationDegrees, Matrix sensorToBufferTransform, androidx.camera.core.impl.CameraCaptureResult cameraCaptureResult) {
        this.data = data;
        this.exif = exif;
        this.format = format;
        this.size = size;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.sensorToBufferTransform = sensorToBufferTransform;
        this.cameraCaptureResult = cameraCaptureResult;
    }
}
