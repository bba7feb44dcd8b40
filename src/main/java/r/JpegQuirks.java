package r;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

/** Holds the JPEG metadata quirk of the device, or null. */
public final class JpegQuirks {
    public final IncorrectJpegMetadataQuirk incorrectJpegMetadata;

    public JpegQuirks(androidx.camera.core.impl.Quirks quirks) {
        this.incorrectJpegMetadata = (IncorrectJpegMetadataQuirk) quirks.get(IncorrectJpegMetadataQuirk.class);
    }
}
