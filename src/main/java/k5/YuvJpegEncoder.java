/*
 * Encodes a YUV_420_888 camera image to JPEG bytes. toNv21 repacks the planes into one NV21 array
 * and the platform YuvImage encoder compresses the crop, with toBitmap plus Bitmap's JPEG encoder
 * as the fallback. withOrientation then splices a minimal Exif segment into the output.
 */
package k5;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import androidx.camera.core.internal.utils.ImageUtil$CodecFailedException;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import f0.ImageProxy;

public final class YuvJpegEncoder {
    private YuvJpegEncoder() {
    }

    /**
     * Encodes the crop of a YUV_420_888 image to JPEG at quality, with an Exif orientation for
     * rotationDegrees.
     */
    public static byte[] encode(ImageProxy image, Rect crop, int quality, int rotationDegrees) throws ImageUtil$CodecFailedException {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] nv21 = toNv21(image);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bitmap route runs only when compressToJpeg returns false; the exception is thrown
        // only when both report failure.
        if (!new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(crop, quality, out)
                && !toBitmap(nv21, width, height, crop).compress(Bitmap.CompressFormat.JPEG, quality, out)) {
            throw new ImageUtil$CodecFailedException("YuvImage failed to encode jpeg.");
        }
        return withOrientation(out.toByteArray(), rotationDegrees);
    }

    /** The Y plane, then V and U interleaved. */
    private static byte[] toNv21(ImageProxy image) {
        int width = image.getWidth();
        int height = image.getHeight();
        ImageProxy.PlaneProxy[] planes = image.getPlanes();
        // The full Y plane plus one V and one U byte per 2x2 block: 640x480 needs 307200 +
        // 2*320*240 = 460800 bytes, and odd sizes drop the last chroma row or column.
        byte[] nv21 = new byte[width * height + 2 * (width / 2) * (height / 2)];
        int pos = 0;
        ByteBuffer y = planes[0].getBuffer();
        int yRowStride = planes[0].getRowStride();
        int yPixelStride = planes[0].getPixelStride();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Indexing by row and pixel stride skips any row padding or interleaving in the
                // source buffer.
                nv21[pos++] = y.get(row * yRowStride + col * yPixelStride);
            }
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                nv21[pos++] = v.get(row * planes[2].getRowStride() + col * planes[2].getPixelStride());
                nv21[pos++] = u.get(row * planes[1].getRowStride() + col * planes[1].getPixelStride());
            }
        }
        return nv21;
    }

    /** The crop as a bitmap, for platforms without a YUV encoder. */
    private static Bitmap toBitmap(byte[] nv21, int width, int height, Rect crop) {
        int[] colors = new int[crop.width() * crop.height()];
        int i = 0;
        for (int row = crop.top; row < crop.bottom; row++) {
            for (int col = crop.left; col < crop.right; col++) {
                int y = nv21[row * width + col] & 0xff;
                // Each chroma row of width bytes serves two image rows and each VU pair serves two
                // columns; for a 4x4 image, row 1 column 3 gives 16 + 0 + 2 = 18.
                int chroma = width * height + (row / 2) * width + (col / 2) * 2;
                int v = (nv21[chroma] & 0xff) - 128;
                int u = (nv21[chroma + 1] & 0xff) - 128;
                // JFIF YCbCr-to-RGB coefficients, with each channel rounded and clamped to 0..255.
                colors[i++] = Color.rgb(clamp(y + 1.402f * v), clamp(y - 0.344f * u - 0.714f * v), clamp(y + 1.772f * u));
            }
        }
        return Bitmap.createBitmap(colors, crop.width(), crop.height(), Bitmap.Config.ARGB_8888);
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    /** Inserts, after the start-of-image marker, an Exif segment holding only the orientation tag. */
    private static byte[] withOrientation(byte[] jpeg, int rotationDegrees) {
        // Exif orientation codes are 6, 3 and 8 for 90, 180 and 270; any other value, including
        // 360 or negatives, gives 1.
        int orientation = rotationDegrees == 90 ? 6 : rotationDegrees == 180 ? 3 : rotationDegrees == 270 ? 8 : 1;
        // 2 bytes for the APP1 marker plus the 34 that its length field counts, the field itself
        // included.
        ByteBuffer out = ByteBuffer.allocate(jpeg.length + 36);
        // Big-endian, as the MM header declares: the IFD sits at offset 8 with one SHORT entry for
        // tag 0x0112, its value padded to four bytes, then a zero next-IFD offset.
        out.put(jpeg, 0, 2).putShort((short) 0xFFE1).putShort((short) 34)
                .put(new byte[] {'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42}).putInt(8)
                .putShort((short) 1).putShort((short) 0x0112).putShort((short) 3).putInt(1)
                .putShort((short) orientation).putShort((short) 0).putInt(0)
                .put(jpeg, 2, jpeg.length - 2);
        return out.array();
    }
}
