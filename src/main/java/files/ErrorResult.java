package files;

import java.io.File;

public final class ErrorResult {
    private ErrorResult() {
    }

    /** Deletes the file or directory at path with everything under it. */
    public static boolean delete(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
