// Stand-in for a file-opening helper class in com.google.common.util.concurrent: only the file opener this app calls.
package com.google.common.util.concurrent;

import buffer.Deadline;
import buffer.StreamSource;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class FileSources {
    private FileSources() {
    }

    /** Opens file for reading. */
    public static StreamSource source(File file) throws FileNotFoundException {
        return new StreamSource(new FileInputStream(file), new Deadline());
    }
}
