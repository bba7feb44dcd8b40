package p4;

import z7.b_2;
import z7.f_2;
import z7.g_2;

/** Context operations of a single element. */
public final class e_2 {
    private e_2() {
    }

    /** get: the element itself when it has the key. */
    public static z7.e_2 f(z7.e_2 element, f_2 key) {
        return element.getKey() == key ? element : null;
    }

    /** minusKey: empty when the element has the key. */
    public static g_2 k(z7.e_2 element, f_2 key) {
        return element.getKey() == key ? b_2.EMPTY : element;
    }

    /** plus: the element and the context's elements, the latter winning on equal keys. */
    public static g_2 l(z7.e_2 element, g_2 context) {
        return context == b_2.EMPTY ? element : b_2.plus(element, context);
    }
}
