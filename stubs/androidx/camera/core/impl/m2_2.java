// Stand-in for CameraX's SessionConfig error listener (short-named m2_2): keeps the last config reported.
package androidx.camera.core.impl;

public class m2_2 {
    public volatile p2_2 lastError;

    public void a(p2_2 sessionConfig) {
        lastError = sessionConfig;
    }
}
