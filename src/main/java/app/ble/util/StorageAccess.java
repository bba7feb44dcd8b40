package app.ble.util;

import android.os.Environment;

public final class StorageAccess {
    private StorageAccess() {
    }

    /** True while shared external storage is mounted for reading and writing. */
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
