/*
 * Holds a file and an executor and reads the file's bytes as a suspendable call. The first entry
 * passes readAll, the executor and the continuation to BaseContinuation.io and returns what that
 * gives back. The continuation then re-enters readData with the bytes in value, and that entry
 * returns them.
 */
package app.camera.image;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/** Reads one file's bytes on the I/O executor. */
public final class ReadScope {
    public final File file;
    public final Executor io;

    public ReadScope(File file, Executor io) {
        this.file = file;
        this.io = io;
    }

    /** The file's bytes; a missing file reads as no bytes. */
    public static Object readData(ReadScope owner, b8.BaseContinuation continuation) {
        FileReadContinuation c;
        Object result = null;
        // The top bit of state marks a resumed call, and subtracting it restores the step number.
        if (continuation instanceof FileReadContinuation && (((FileReadContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            c = (FileReadContinuation) continuation;
            c.state -= Integer.MIN_VALUE;
            result = c.value;
        } else {
            c = new FileReadContinuation(owner, continuation);
        }
        switch (c.state) {
            case 0:
                File file = owner.file;
                c.state = 1;
                return b8.BaseContinuation.io(owner.io, () -> readAll(file), c);
            default:
                c.data = b8.BaseContinuation.check(result);
                return c.data;
        }
    }

    private static byte[] readAll(File file) throws IOException {
        if (!file.exists()) {
            // A missing file gives an empty array rather than an error, so a store whose file was
            // never written loads as zero bytes.
            return new byte[0];
        }
        FileInputStream stream = new FileInputStream(file);
        try {
            // readAllBytes keeps reading until the end of the stream, so the whole file comes back
            // in one array.
            return stream.readAllBytes();
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
                // the bytes are read already
            }
        }
    }
}
