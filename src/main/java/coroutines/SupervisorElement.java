package coroutines;

/** Marks a scope whose children fail alone, without cancelling their siblings. */
public final class SupervisorElement {
    public final Object parent;

    public SupervisorElement(Object parent) {
        this.parent = parent;
    }
}
