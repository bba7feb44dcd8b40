package lists;

import java.util.ArrayList;
import java.util.List;

public final class ListUtil {
    private ListUtil() {
    }

    /** A mutable list holding the one element. */
    public static List<Object> listOf(Object element) {
        List<Object> list = new ArrayList<>(1);
        list.add(element);
        return list;
    }
}
