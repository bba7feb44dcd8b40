package collection;

import java.util.Collections;
import java.util.Map;

/** Holds the shared empty, read-only map. */
public final class NoEntriesMap {
    public static final Map<Object, Object> INSTANCE = Collections.emptyMap();

    private NoEntriesMap() {
    }
}
