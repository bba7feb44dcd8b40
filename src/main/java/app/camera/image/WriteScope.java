package app.camera.image;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executor;

/** Writes bytes to one file on the I/O executor. */
public final class WriteScope {
    public final File file;
    public final Executor io;

    public WriteScope(File file, Executor io) {
        this.file = file;
        this.io = io;
    }

    /** Writes data (a byte array) and syncs it to the device; suspends until done. */
    public Object writeData(Object data, b8.BaseContinuation continuation) {
        return b8.BaseContinuation.io(io, () -> {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write((byte[]) data);
                out.getFD().sync();
            }
            return base.UnitValue.INSTANCE;
        }, continuation);
    }
}
