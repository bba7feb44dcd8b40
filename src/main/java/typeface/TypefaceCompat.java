/*
 * Holds one shared TraceSections instance, used to build typefaces from fetched fonts.
 */
package typeface;

import util.TraceSections;

public final class TypefaceCompat {
    public static final TraceSections impl = new TraceSections();

    private TypefaceCompat() {
    }
}
