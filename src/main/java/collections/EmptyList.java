package collections;

import java.util.Collections;
import java.util.List;

/** Holds the shared empty, unmodifiable list. */
public final class EmptyList {
    public static final List<Object> INSTANCE = Collections.emptyList();

    private EmptyList() {
    }
}
