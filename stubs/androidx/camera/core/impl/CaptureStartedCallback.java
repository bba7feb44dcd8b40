// Stand-in for CameraX's capture-started callback: only the members this app calls.
package androidx.camera.core.impl;

public final class CaptureStartedCallback {
    public final Object request;

    public CaptureStartedCallback(Object request) {
        this.request = request;
    }
}
