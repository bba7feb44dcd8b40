// Stand-in for CameraX's CaptureConfig (short-named y0_2): only the members this app calls.
package androidx.camera.core.impl;

import android.util.Range;

import java.util.ArrayList;
import java.util.List;

public final class y0_2 {
    /** Frame-rate range of a config that asks for none. */
    public static final Range<Integer> FRAME_RATE_UNSPECIFIED = new Range<>(0, 0);

    /** The surfaces the capture targets. */
    public final List a;
    /** The template type, -1 when none was set. */
    public final int c;
    private final Range<Integer> frameRate;

    public y0_2(List surfaces, int templateType, Range<Integer> frameRate) {
        this.a = new ArrayList(surfaces);
        this.c = templateType;
        this.frameRate = frameRate != null ? frameRate : FRAME_RATE_UNSPECIFIED;
    }

    /** The expected frame-rate range. */
    public Range<Integer> a() {
        return frameRate;
    }
}
