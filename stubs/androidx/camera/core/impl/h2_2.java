// Stand-in for CameraX's Quirks: only the members this app calls.
package androidx.camera.core.impl;

import java.util.List;

public final class h2_2 {
    private final List<?> quirks;

    public h2_2(List<?> quirks) {
        this.quirks = quirks;
    }

    /** The first quirk of this class, or null. */
    public Object b(Class<?> quirkClass) {
        for (Object quirk : quirks) {
            if (quirkClass.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
