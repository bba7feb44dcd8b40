package r;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

/** Holds the JPEG metadata quirk (b) of the device, or null. */
public final class k_2 {
    public final IncorrectJpegMetadataQuirk b;

    public k_2(androidx.camera.core.impl.h2_2 quirks) {
        this.b = (IncorrectJpegMetadataQuirk) quirks.b(IncorrectJpegMetadataQuirk.class);
    }
}
