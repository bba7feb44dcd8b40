package z7;

import java.util.ArrayList;
import java.util.List;

/** A context made of a list of elements with distinct keys. */
public final class b_2 implements g_2 {
    public static final b_2 EMPTY = new b_2(new ArrayList<>());
    private final List<e_2> elements;

    private b_2(List<e_2> elements) {
        this.elements = elements;
    }

    @Override
    public Object D(Object initial, i8.p_2 operation) {
        Object accumulator = initial;
        for (e_2 element : elements) {
            accumulator = operation.e(accumulator, element);
        }
        return accumulator;
    }

    @Override
    public e_2 t(f_2 key) {
        for (e_2 element : elements) {
            if (element.getKey() == key) {
                return element;
            }
        }
        return null;
    }

    @Override
    public g_2 H(f_2 key) {
        List<e_2> rest = new ArrayList<>(elements);
        rest.removeIf(element -> element.getKey() == key);
        return new b_2(rest);
    }

    @Override
    public g_2 w(g_2 context) {
        return plus(this, context);
    }

    public static g_2 plus(g_2 left, g_2 right) {
        List<e_2> all = new ArrayList<>();
        left.D(all, (list, element) -> {
            all.add((e_2) element);
            return all;
        });
        right.D(all, (list, element) -> {
            all.removeIf(old -> old.getKey() == ((e_2) element).getKey());
            all.add((e_2) element);
            return all;
        });
        return new b_2(all);
    }
}
