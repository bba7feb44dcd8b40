package b1;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Executor;

import app.camera.image.MigrationContinuation;

/** A data migration: an empty store takes an old file's bytes; clean-up deletes the old file. */
public final class FileMigration {
    public final File oldFile;
    public final Executor io;

    public FileMigration(File oldFile, Executor io) {
        this.oldFile = oldFile;
        this.io = io;
    }

    /** Migrates data: the old file's bytes when data is empty and the old file exists. */
    public Object migrate(Object data) {
        if (((byte[]) data).length > 0 || !oldFile.exists()) {
            return data;
        }
        try {
            return Files.readAllBytes(oldFile.toPath());
        } catch (IOException e) {
            throw b8.BaseContinuation.rethrow(e);
        }
    }

    /** Clean-up: deletes the old file on the I/O executor. */
    public Object cleanUp(b8.BaseContinuation continuation) {
        MigrationContinuation c;
        if (continuation instanceof MigrationContinuation && (((MigrationContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            c = (MigrationContinuation) continuation;
            c.state -= Integer.MIN_VALUE;
        } else {
            c = new MigrationContinuation(this, continuation);
        }
        if (c.state == 0) {
            c.migration = this;
            c.state = 1;
            return b8.BaseContinuation.io(io, () -> {
                if (oldFile.exists() && !oldFile.delete()) {
                    throw new IOException("Unable to delete " + oldFile);
                }
                return base.UnitValue.INSTANCE;
            }, c);
        }
        b8.BaseContinuation.check(c.value);
        return base.UnitValue.INSTANCE;
    }
}
