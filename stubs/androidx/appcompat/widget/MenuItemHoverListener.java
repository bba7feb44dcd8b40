// Stand-in for AppCompat's MenuItemHoverListener: only the members this app calls.
package androidx.appcompat.widget;

import android.view.MenuItem;

public interface MenuItemHoverListener {
    void onItemHoverEnter(k.MenuBuilder menu, k.MenuItemImpl item);

    void onItemHoverExit(k.MenuBuilder menu, MenuItem item);
}
