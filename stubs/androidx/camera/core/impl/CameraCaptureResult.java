// Stand-in for CameraX's CameraCaptureResult: the app only passes it along.
package androidx.camera.core.impl;

public interface CameraCaptureResult {
}
