package d2;

import java.util.WeakHashMap;

public final class q0_2 {
    /** Per-view animators. */
    public static final WeakHashMap a = new WeakHashMap();

    private q0_2() {
    }
}
