package d2;

/** The delayed sub-menu hover action: closes the menu of the entry after the hovered menu's. */
public final class z0_2 implements Runnable {
    public final k.e_2 next;

    /** Only next is kept. */
    public z0_2(Object owner, k.e_2 next, k.n_2 item, k.l_2 menu) {
        this.next = next;
    }

    @Override
    public void run() {
        if (next != null) {
            next.b.close();
        }
    }
}
