package d2;

/** The delayed sub-menu hover action: closes the menu of the entry after the hovered menu's. */
public final class z0_2 implements Runnable {
    public final Object owner;
    public final k.e_2 next;
    public final k.n_2 item;
    public final k.l_2 menu;

    public z0_2(Object owner, k.e_2 next, k.n_2 item, k.l_2 menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.b.close();
        }
    }
}
