/*
 * Gives an immutable one-element list, so add, remove or set throws UnsupportedOperationException.
 */
package lists;

import java.util.Collections;
import java.util.List;

public final class Lists {
    private Lists() {
    }

    public static List singleton(Object element) {
        return Collections.singletonList(element);
    }
}
