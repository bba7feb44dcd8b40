package d2;

/** The delayed sub-menu hover action: closes the menu of the entry after the hovered menu's. */
public final class MenuHoverAction implements Runnable {
    public final k.CascadingMenuInfo next;

    /** Only next is kept. */
    public MenuHoverAction(Object owner, k.CascadingMenuInfo next, k.MenuItemImpl item, k.MenuBuilder menu) {
        this.next = next;
    }

    @Override
    public void run() {
        if (next != null) {
            next.menu.close();
        }
    }
}
