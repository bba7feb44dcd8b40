// Stand-in for CameraX's SessionConfig.ValidatingBuilder: only the members this app calls.
package androidx.camera.core.impl;

import android.util.Range;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ValidatingBuilder {
    private final Set surfaces = new LinkedHashSet();
    private final Set repeatingSurfaces = new LinkedHashSet();
    private int templateType = -1;
    private Range<Integer> frameRate = CaptureConfig.FRAME_RATE_UNSPECIFIED;
    private SessionConfigErrorListener errorListener;
    private boolean valid = true;

    /** Adds a config; two different set template types make the result invalid. */
    public void add(SessionConfig config) {
        surfaces.addAll(config.getSurfaces());
        if (config.errorListener != null) {
            errorListener = config.errorListener;
        }
        CaptureConfig repeating = config.repeatingCaptureConfig;
        if (repeating == null) {
            return;
        }
        repeatingSurfaces.addAll(repeating.surfaces);
        if (repeating.templateType != -1) {
            if (templateType != -1 && templateType != repeating.templateType) {
                valid = false;
            }
            templateType = repeating.templateType;
        }
        Range<Integer> range = repeating.getExpectedFrameRateRange();
        if (!CaptureConfig.FRAME_RATE_UNSPECIFIED.equals(range)) {
            frameRate = CaptureConfig.FRAME_RATE_UNSPECIFIED.equals(frameRate) ? range : frameRate.extend(range);
        }
    }

    /** Builds the merged config; the frame-rate range covers every added one. */
    public SessionConfig build() {
        return new SessionConfig(new ArrayList(surfaces), new CaptureConfig(new ArrayList(repeatingSurfaces), templateType, frameRate), errorListener);
    }

    /** Whether the added configs fit together. */
    public boolean isValid() {
        return valid;
    }
}
