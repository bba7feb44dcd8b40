// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener.
package androidx.camera.core.impl;

public interface p1_2 {
    void b(q1_2 reader);
}
