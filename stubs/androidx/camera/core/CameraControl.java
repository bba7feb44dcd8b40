// Stand-in for CameraX's CameraControl: only the members this app calls.
package androidx.camera.core;

public interface CameraControl {

    /** Thrown to pending camera work when the camera stops or is not active. */
    public static final class OperationCanceledException extends Exception {
        public OperationCanceledException(String message) {
            super(message);
        }
    }
}
