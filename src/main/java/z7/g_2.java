package z7;

/** A coroutine context: a set of elements, one per key. */
public interface g_2 {
    /** Folds the elements into initial with operation(accumulator, element). */
    Object D(Object initial, i8.p_2 operation);

    /** The element with this key, or null. */
    e_2 t(f_2 key);

    /** This context without the element of this key. */
    g_2 H(f_2 key);

    /** This context plus the elements of context, which replace those with the same key. */
    g_2 w(g_2 context);
}
