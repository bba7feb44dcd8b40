// Stand-in for CameraX's video encoder config of a setup retry: only the members this app calls.
package androidx.camera.core.impl;

public final class VideoEncoderConfig {
}
