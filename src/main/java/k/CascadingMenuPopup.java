package k;

import android.os.Handler;

import java.util.ArrayList;

/** A cascading menu popup: its UI handler and the open menus in order (of CascadingMenuInfo). */
public final class CascadingMenuPopup {
    public final Handler subMenuHoverHandler;
    public final ArrayList showingMenus = new ArrayList();

    public CascadingMenuPopup(Handler subMenuHoverHandler) {
        this.subMenuHoverHandler = subMenuHoverHandler;
    }
}
