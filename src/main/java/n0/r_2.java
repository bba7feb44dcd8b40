package n0;

import android.graphics.RectF;

public final class r_2 {
    /** The whole image in normalized coordinates. */
    public static final RectF a = new RectF(0f, 0f, 1f, 1f);

    private r_2() {
    }
}
