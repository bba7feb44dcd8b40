package k7;

import java.util.HashMap;

/** Cursor names to system pointer icon types. */
public final class CursorIconMap extends HashMap<String, Integer> {
    public CursorIconMap(int initialCapacity) {
        super(initialCapacity);
    }
}
