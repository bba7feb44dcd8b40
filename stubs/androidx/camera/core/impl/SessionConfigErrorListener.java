// Stand-in for CameraX's SessionConfig error listener: keeps the last config reported.
package androidx.camera.core.impl;

public class SessionConfigErrorListener {
    public volatile SessionConfig lastError;

    public void onError(SessionConfig sessionConfig) {
        lastError = sessionConfig;
    }
}
