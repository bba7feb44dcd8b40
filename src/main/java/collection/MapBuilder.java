package collection;

import core.KeyValuePair;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapBuilder {
    private MapBuilder() {
    }

    /** A map of the pairs in order; a later pair replaces an earlier one with the same key. */
    public static Map fromPairs(KeyValuePair[] pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (KeyValuePair pair : pairs) {
            map.put(pair.key, pair.value);
        }
        return map;
    }
}
