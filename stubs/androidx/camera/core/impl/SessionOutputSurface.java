// Stand-in for CameraX's session config's output surface.
package androidx.camera.core.impl;

public class SessionOutputSurface extends DeferrableSurface {
    public SessionOutputSurface(Object surface) {
        super(surface);
    }
}
