package stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Gathers bytes in buffer and writes them to the sink in whole 8192-byte segments. */
public final class BufferedOutputSink {
    public static final int SEGMENT_SIZE = 8192;

    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private final OutputSink sink;
    private boolean closed;

    public BufferedOutputSink(OutputSink sink) {
        this.sink = sink;
    }

    /** Writes every complete segment and keeps the rest buffered. */
    public void emitComplete() throws IOException {
        byte[] bytes = buffer.toByteArray();
        int complete = bytes.length / SEGMENT_SIZE * SEGMENT_SIZE;
        if (complete > 0) {
            sink.write(bytes, 0, complete);
            buffer.reset();
            buffer.write(bytes, complete, bytes.length - complete);
        }
    }

    /** Writes everything buffered and flushes the sink. */
    public void flush() throws IOException {
        byte[] bytes = buffer.toByteArray();
        buffer.reset();
        if (bytes.length > 0) {
            sink.write(bytes, 0, bytes.length);
        }
        sink.flush();
    }

    /** Flushes and closes the sink; later calls do nothing. */
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        try {
            flush();
        } finally {
            sink.close();
        }
    }
}
