/*
 * Finds emoji metadata inside a font's bytes by walking its table directory, and also logs through
 * android.util.Log. read works on a big-endian duplicate, so the caller's buffer keeps its own
 * position, limit and order.
 */
package app.sdk.tasks;

import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MetadataReader {
    private static final int META_TAG = 0x6D657461; // "meta"
    private static final int EMOJI_TAG = 0x456D6A69; // "Emji"

    private MetadataReader() {
    }

    /** Finds the emoji metadata in an OpenType font's meta table and returns it as its own buffer. */
    public static ByteBuffer read(ByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        try {
            // The table count is an unsigned 16-bit value at byte 4.
            int tables = buffer.getShort(4) & 0xFFFF;
            for (int i = 0; i < tables; i++) {
                // Table records are 16 bytes each after a 12-byte header; record i=2 starts at
                // byte 44, and its table offset is read from byte 52.
                int record = 12 + 16 * i;
                if (buffer.getInt(record) != META_TAG) {
                    continue;
                }
                long meta = buffer.getInt(record + 8) & 0xFFFFFFFFL;
                // The meta table holds its map count at offset 12 and 12-byte maps from offset 16;
                // each map gives a tag, an offset from the table's start and a length.
                long maps = buffer.getInt((int) meta + 12) & 0xFFFFFFFFL;
                for (long m = 0; m < maps; m++) {
                    int map = (int) (meta + 16 + 12 * m);
                    if (buffer.getInt(map) == EMOJI_TAG) {
                        buffer.position((int) (meta + (buffer.getInt(map + 4) & 0xFFFFFFFFL)));
                        buffer.limit(buffer.position() + buffer.getInt(map + 8));
                        return buffer.slice();
                    }
                }
            }
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            throw new IOException("Malformed font file", e);
        }
        throw new IOException("Cannot read metadata.");
    }

    public static void logMessage(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logThrowable(Throwable error) {
        Log.e("MetadataReader", "error", error);
    }
}
