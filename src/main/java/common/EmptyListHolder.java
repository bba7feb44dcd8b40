/*
 * Holds one shared empty list; adding to it throws UnsupportedOperationException.
 */
package common;

import java.util.Collections;
import java.util.List;

public final class EmptyListHolder {
    public static final List<Object> VALUE = Collections.emptyList();

    private EmptyListHolder() {
    }
}
