/*
 * Copies any collection into a new mutable ArrayList, in iteration order.
 */
package collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListCopier {
    private ListCopier() {
    }

    public static List copy(Collection source) {
        return new ArrayList<Object>(source);
    }
}
