package r2;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/** Exif tags read from a JPEG stream. */
public final class ExifTags {
    public final ExifInterface exif;

    public ExifTags(InputStream stream) throws IOException {
        this.exif = new ExifInterface(stream);
    }
}
