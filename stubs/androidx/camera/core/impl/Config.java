// Stand-in for CameraX's session Config options: only the members this app calls (none).
package androidx.camera.core.impl;

public final class Config {
}
