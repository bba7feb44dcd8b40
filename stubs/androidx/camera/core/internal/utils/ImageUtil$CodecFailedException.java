// Stand-in for CameraX's ImageUtil.CodecFailedException: only the members this app calls.
package androidx.camera.core.internal.utils;

public class ImageUtil$CodecFailedException extends Exception {
    public ImageUtil$CodecFailedException(String message) {
        super(message);
    }
}
