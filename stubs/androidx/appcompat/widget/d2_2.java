// Stand-in for AppCompat's MenuItemHoverListener: only the members this app calls.
package androidx.appcompat.widget;

import android.view.MenuItem;

public interface d2_2 {
    void c(k.MenuBuilder menu, k.MenuItemImpl item);

    void f(k.MenuBuilder menu, MenuItem item);
}
