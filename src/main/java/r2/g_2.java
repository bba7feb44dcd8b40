package r2;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/** Exif tags read from a JPEG stream. */
public final class g_2 {
    public final ExifInterface a;

    public g_2(InputStream stream) throws IOException {
        this.a = new ExifInterface(stream);
    }
}
