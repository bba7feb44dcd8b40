package app.camera.image;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/** Reads one file's bytes on the I/O executor. */
public final class ReadScope {
    public final File file;
    public final Executor io;
    public boolean closed;

    public ReadScope(File file, Executor io) {
        this.file = file;
        this.io = io;
    }

    public void close() {
        closed = true;
    }

    /** The file's bytes; a missing file reads as no bytes. */
    public static Object readData(ReadScope owner, b8.c_2 continuation) {
        FileReadContinuation c;
        Object result = null;
        if (continuation instanceof FileReadContinuation && (((FileReadContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            c = (FileReadContinuation) continuation;
            c.state -= Integer.MIN_VALUE;
            result = c.value;
        } else {
            c = new FileReadContinuation(owner, continuation);
        }
        switch (c.state) {
            case 0:
                if (owner.closed) {
                    throw new IllegalStateException("This scope has already been closed.");
                }
                if (!owner.file.exists()) {
                    return new byte[0];
                }
                try {
                    c.stream = new FileInputStream(owner.file);
                } catch (IOException e) {
                    throw b8.c_2.rethrow(e);
                }
                FileInputStream stream = c.stream;
                c.state = 1;
                return b8.c_2.io(owner.io, () -> readAll(stream), c);
            default:
                try {
                    c.stream.close();
                } catch (IOException ignored) {
                    // the bytes are read already
                }
                c.data = b8.c_2.check(result);
                return c.data;
        }
    }

    private static byte[] readAll(FileInputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = stream.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
