// Stand-in for CameraX's short-named f1_2: a session config's output surface.
package androidx.camera.core.impl;

public class f1_2 extends DeferrableSurface {
    public f1_2(Object surface) {
        super(surface);
    }
}
