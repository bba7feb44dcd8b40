package n0;

import android.graphics.RectF;

public final class NormalizedRect {
    /** The whole image in normalized coordinates. */
    public static final RectF FULL = new RectF(0f, 0f, 1f, 1f);

    private NormalizedRect() {
    }
}
