/*
 * Static helper that turns bytes into text through Android's Base64, with '-' and '_' in place of
 * '+' and '/'.
 */
package encoding;

import android.util.Base64;

public final class Base64Encoder {
    private Base64Encoder() {
    }

    /** URL-safe Base64 on one line. */
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
