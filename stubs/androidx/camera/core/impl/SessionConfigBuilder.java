// Stand-in for CameraX's SessionConfig.Builder: only the members this app calls.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public final class SessionConfigBuilder {
    public final CaptureBuilder captureConfig = new CaptureBuilder();

    /** The repeating capture config: its tag bundle and its capture callbacks. */
    public static final class CaptureBuilder {
        public final MutableTagBundle tagBundle = new MutableTagBundle();
        public final List<Object> callbacks = new ArrayList<>();

        public synchronized void addCameraCaptureCallback(Object callback) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        public synchronized void remove(Object callback) {
            callbacks.remove(callback);
        }
    }
}
