// Stand-in for CameraX's CaptureConfig: only the members this app calls.
package androidx.camera.core.impl;

import android.util.Range;

import java.util.ArrayList;
import java.util.List;

public final class CaptureConfig {
    /** Frame-rate range of a config that asks for none. */
    public static final Range<Integer> FRAME_RATE_UNSPECIFIED = new Range<>(0, 0);

    /** The surfaces the capture targets. */
    public final List surfaces;
    /** The template type, -1 when none was set. */
    public final int templateType;
    private final Range<Integer> frameRate;

    public CaptureConfig(List surfaces, int templateType, Range<Integer> frameRate) {
        this.surfaces = new ArrayList(surfaces);
        this.templateType = templateType;
        this.frameRate = frameRate != null ? frameRate : FRAME_RATE_UNSPECIFIED;
    }

    /** The expected frame-rate range. */
    public Range<Integer> getExpectedFrameRateRange() {
        return frameRate;
    }
}
