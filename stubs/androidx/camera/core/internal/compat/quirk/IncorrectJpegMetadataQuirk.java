// Stand-in for CameraX's IncorrectJpegMetadataQuirk: its presence means JPEGs may carry bytes before their start marker.
package androidx.camera.core.internal.compat.quirk;

public final class IncorrectJpegMetadataQuirk {
}
