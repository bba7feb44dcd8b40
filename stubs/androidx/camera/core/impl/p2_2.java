// Stand-in for CameraX's SessionConfig (short-named p2_2): only the members this app calls.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class p2_2 {
    private final List surfaces;
    /** The repeating capture config. */
    public final y0_2 g;
    /** The error listener, or null. */
    public final m2_2 f;

    public p2_2(List surfaces, y0_2 g, m2_2 f) {
        this.surfaces = new ArrayList(surfaces);
        this.g = g;
        this.f = f;
    }

    /** The session's surfaces. */
    public List b() {
        return Collections.unmodifiableList(surfaces);
    }
}
