/*
 * Wraps an InputStream so that each read first asks the Deadline, which throws
 * InterruptedIOException if the thread is interrupted.
 */
package buffer;

import java.io.IOException;
import java.io.InputStream;

/** Reads from an InputStream, checking the deadline before each read. */
public class StreamSource {
    private final InputStream input;
    private final Deadline deadline;

    public StreamSource(InputStream input, Deadline deadline) {
        this.input = input;
        this.deadline = deadline;
    }

    public int read(byte[] sink, int offset, int count) throws IOException {
        // The check runs only before the read starts, not while it blocks.
        deadline.throwIfReached();
        return input.read(sink, offset, count);
    }

    public void close() throws IOException {
        input.close();
    }
}
