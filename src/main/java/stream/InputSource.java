package stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads bytes from an input stream into a buffer. */
public final class InputSource {
    private final InputStream input;

    public InputSource(InputStream input, Deadline deadline) {
        this.input = input;
    }

    /** Appends up to byteCount bytes to buffer; returns how many, or -1 at the end of the stream. */
    public long read(long byteCount, ByteArrayOutputStream buffer) throws IOException {
        byte[] chunk = new byte[(int) Math.min(byteCount, 8192L)];
        int count = input.read(chunk, 0, chunk.length);
        if (count > 0) {
            buffer.write(chunk, 0, count);
        }
        return count;
    }

    public void close() throws IOException {
        input.close();
    }
}
