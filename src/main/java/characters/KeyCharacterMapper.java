package characters;

import android.view.KeyCharacterMap;

/** Turns key code points into characters, combining a pending dead key (accent) with the next key. */
public final class KeyCharacterMapper {
    private int pendingAccent;

    public Character toCharacter(int codePoint) {
        if ((codePoint & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            int accent = codePoint & KeyCharacterMap.COMBINING_ACCENT_MASK;
            pendingAccent = pendingAccent != 0 ? KeyCharacterMap.getDeadChar(pendingAccent, accent) : accent;
            return (char) accent;
        }
        char c = (char) codePoint;
        if (pendingAccent != 0) {
            int combined = KeyCharacterMap.getDeadChar(pendingAccent, codePoint);
            if (combined > 0) {
                c = (char) combined;
            }
            pendingAccent = 0;
        }
        return c;
    }
}
