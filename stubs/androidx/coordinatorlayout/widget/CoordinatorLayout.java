// Stand-in for CoordinatorLayout: only the members this app calls.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.ViewGroup;

public class CoordinatorLayout extends ViewGroup {
    /** The last insets applied, and whether they have a top inset. */
    public d2.WindowInsetsCompat lastInsets;
    public boolean drawStatusBarBackground;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        /** The child's behavior, or null. */
        public Object behavior;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
