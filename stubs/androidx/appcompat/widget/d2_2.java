// Stand-in for AppCompat's MenuItemHoverListener: only the members this app calls.
package androidx.appcompat.widget;

import android.view.MenuItem;

public interface d2_2 {
    void c(k.l_2 menu, k.n_2 item);

    void f(k.l_2 menu, MenuItem item);
}
