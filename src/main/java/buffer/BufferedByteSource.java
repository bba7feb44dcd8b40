/*
 * Drains a StreamSource into one byte array and closes the source when asked.
 */
package buffer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BufferedByteSource {
    private final StreamSource source;

    public BufferedByteSource(StreamSource source) {
        this.source = source;
    }

    /** Reads everything up to the end of the source. */
    public byte[] readAll() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        // Copies 8192-byte chunks until read returns -1; an empty source gives an empty array.
        for (int n; (n = source.read(chunk, 0, chunk.length)) != -1; ) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    public void close() throws IOException {
        source.close();
    }
}
