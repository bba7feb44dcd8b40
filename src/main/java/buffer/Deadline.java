package buffer;

import java.io.InterruptedIOException;

/** Checked before each blocking read or write: an interrupted thread stops the I/O. */
public class Deadline {
    public void throwIfReached() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
    }
}
