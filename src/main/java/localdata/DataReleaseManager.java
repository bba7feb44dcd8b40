package localdata;

import android.content.Context;

/** Where a data package is downloaded to (temp) and installed (data), and whether one is downloading. */
public final class DataReleaseManager {
    public final Context context;
    public final String tempDirPath;
    public final String dataDirPath;
    public volatile boolean downloading;

    public DataReleaseManager(Context context, String tempDirPath, String dataDirPath) {
        this.context = context;
        this.tempDirPath = tempDirPath;
        this.dataDirPath = dataDirPath;
    }
}
