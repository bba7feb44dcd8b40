// Stand-in for CameraX's capture-started callback: only the members this app calls.
package androidx.camera.core.impl;

public final class s_2 {
    public final Object b;

    public s_2(Object b) {
        this.b = b;
    }
}
