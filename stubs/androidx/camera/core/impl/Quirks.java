// Stand-in for CameraX's Quirks: only the members this app calls.
package androidx.camera.core.impl;

import java.util.List;

public final class Quirks {
    private final List<?> quirks;

    public Quirks(List<?> quirks) {
        this.quirks = quirks;
    }

    /** The first quirk of this class, or null. */
    public Object get(Class<?> quirkClass) {
        for (Object quirk : quirks) {
            if (quirkClass.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
