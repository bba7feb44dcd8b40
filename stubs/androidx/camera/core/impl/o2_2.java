// Stand-in for CameraX's SessionConfig.ValidatingBuilder (short-named o2_2): only the members this app calls.
package androidx.camera.core.impl;

import android.util.Range;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class o2_2 {
    private final Set surfaces = new LinkedHashSet();
    private final Set repeatingSurfaces = new LinkedHashSet();
    private int templateType = -1;
    private Range<Integer> frameRate = y0_2.FRAME_RATE_UNSPECIFIED;
    private m2_2 errorListener;
    private boolean valid = true;

    /** Adds a config; two different set template types make the result invalid. */
    public void a(p2_2 config) {
        surfaces.addAll(config.b());
        if (config.f != null) {
            errorListener = config.f;
        }
        y0_2 repeating = config.g;
        if (repeating == null) {
            return;
        }
        repeatingSurfaces.addAll(repeating.a);
        if (repeating.c != -1) {
            if (templateType != -1 && templateType != repeating.c) {
                valid = false;
            }
            templateType = repeating.c;
        }
        Range<Integer> range = repeating.a();
        if (!y0_2.FRAME_RATE_UNSPECIFIED.equals(range)) {
            frameRate = y0_2.FRAME_RATE_UNSPECIFIED.equals(frameRate) ? range : frameRate.extend(range);
        }
    }

    /** Builds the merged config; the frame-rate range covers every added one. */
    public p2_2 b() {
        return new p2_2(new ArrayList(surfaces), new y0_2(new ArrayList(repeatingSurfaces), templateType, frameRate), errorListener);
    }

    /** Whether the added configs fit together. */
    public boolean c() {
        return valid;
    }
}
