package collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A read-only copy of the items. */
    public static <T> List<T> toList(Iterable<? extends T> items) {
        List<T> copy = new ArrayList<>();
        for (T item : items) {
            copy.add(item);
        }
        return Collections.unmodifiableList(copy);
    }

    /** The first item, or null when there is none. */
    public static Object firstOrNull(Iterable<?> items) {
        Iterator<?> iterator = items.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }
}
