package k7;

import java.util.HashMap;

/** Cursor names to system pointer icon types. */
public final class a_2 extends HashMap<String, Integer> {
    public a_2(int initialCapacity) {
        super(initialCapacity);
    }
}
