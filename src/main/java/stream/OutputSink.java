/*
 * A thin pass-through to an OutputStream: write, flush and close each make one call on the stream,
 * with no buffering of its own.
 */
package stream;

import java.io.IOException;
import java.io.OutputStream;

/** Writes bytes to an output stream. */
public final class OutputSink {
    private final OutputStream output;

    /**
     * The deadline is accepted but not kept, so it has no effect on writes.
     */
    public OutputSink(OutputStream output, Deadline deadline) {
        this.output = output;
    }

    public void write(byte[] bytes, int offset, int count) throws IOException {
        output.write(bytes, offset, count);
    }

    public void flush() throws IOException {
        output.flush();
    }

    public void close() throws IOException {
        output.close();
    }
}
