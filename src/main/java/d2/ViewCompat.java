package d2;

import java.util.WeakHashMap;

public final class ViewCompat {
    /** Per-view animators. */
    public static final WeakHashMap viewAnimators = new WeakHashMap();

    private ViewCompat() {
    }
}
