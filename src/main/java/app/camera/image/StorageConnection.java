/*
 * Ties a data store to one file. read goes through a ReadScope; write goes through a WriteScope on
 * a sibling .tmp file and then renames that file over the target. Both are resumable calls driven
 * by their own continuation classes, which re-enter with the top bit of state set after a
 * suspension. The closed flag is checked as a read or write starts. close removes the path key
 * from FileLifecycleHolder.openKeys, the set DataStoreImpl adds it to when it creates the
 * connection.
 */
package app.camera.image;

import java.io.File;
import java.util.concurrent.Executor;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/** The open connection of a data store to its file; the file's path is registered while it is open. */
public final class StorageConnection {
    public final File file;
    public final CanonicalPath key;
    public final Executor io;
    /**
     * volatile, so a close on one thread is seen by a read or write that starts on another.
     */
    private volatile boolean closed;

    public StorageConnection(File file, CanonicalPath key, Executor io) {
        this.file = file;
        this.key = key;
        this.io = io;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("StorageConnection has already been disposed.");
        }
    }

    /** Reads the file's bytes through scope, or through a new scope when it is null. */
    public Object read(ReadScope scope, b8.BaseContinuation continuation) {
        CacheLoadContinuation c;
        Object result = null;
        if (continuation instanceof CacheLoadContinuation && (((CacheLoadContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            c = (CacheLoadContinuation) continuation;
            c.state -= Integer.MIN_VALUE;
            result = c.value;
        } else {
            c = new CacheLoadContinuation(this, continuation);
        }
        switch (c.state) {
            case 0:
                checkOpen();
                c.cache = this;
                // DataInitializer passes null, so each of its loads gets a fresh scope on this
                // connection's file and executor.
                c.scope = scope != null ? scope : new ReadScope(file, io);
                c.state = 1;
                result = ReadScope.readData(c.scope, c);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            default:
                c.loaded = true;
                return b8.BaseContinuation.check(result);
        }
    }

    /** Writes data (a byte array) to a temporary file, then moves it over the file. */
    public Object write(Object data, b8.BaseContinuation continuation) {
        CacheWriteContinuation c;
        Object result = null;
        if (continuation instanceof CacheWriteContinuation && (((CacheWriteContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            c = (CacheWriteContinuation) continuation;
            c.state -= Integer.MIN_VALUE;
            result = c.input;
        } else {
            c = new CacheWriteContinuation(this, continuation);
        }
        switch (c.state) {
            case 0:
                checkOpen();
                c.connection = this;
                c.item = data;
                // The temporary file is the target's path with .tmp appended, so data.pb becomes
                // data.pb.tmp in the same directory.
                c.cache = new WriteScope(new File(file.getPath() + ".tmp"), io);
                c.state = 1;
                result = c.cache.writeData(data, c);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
            default:
                c.value = b8.BaseContinuation.check(result);
                // If the rename fails this throws, and the written temporary file is left in
                // place.
                if (!c.cache.file.renameTo(file)) {
                    throw new IllegalStateException("Unable to rename " + c.cache.file + " to " + file);
                }
                return base.UnitValue.INSTANCE;
        }
    }

    /** Closes the connection and frees its file for another store. */
    public void close() {
        closed = true;
        // The key is removed under the same lock that the store's lazy connection setup uses to
        // add it, so a new store for this path can register once this returns.
        synchronized (FileLifecycleHolder.lock) {
            FileLifecycleHolder.openKeys.remove(key);
        }
    }
}
