// Stand-in for CoordinatorLayout: only the members this app calls.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.ViewGroup;

public class CoordinatorLayout extends ViewGroup {
    /** The last insets applied, and whether they have a top inset. */
    public d2.WindowInsetsCompat v;
    public boolean w;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
