// Stand-in for CameraX's short-named y1_2: a holder whose g is the action it runs.
package androidx.camera.core.impl;

public final class y1_2 {
    public final Object g;

    public y1_2(Object g) {
        this.g = g;
    }
}
