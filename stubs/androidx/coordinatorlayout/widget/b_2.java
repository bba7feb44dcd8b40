// Stand-in for CoordinatorLayout.LayoutParams: only the members this app calls.
package androidx.coordinatorlayout.widget;

import android.view.ViewGroup;

public class b_2 extends ViewGroup.MarginLayoutParams {
    /** The child's behavior, or null. */
    public Object a;

    public b_2(int width, int height) {
        super(width, height);
    }
}
