package app.ble.util;

import androidx.camera.core.impl.a1_2;

public final class RequestFlags {
    /** The option priority used when a caller gives none. */
    public static final a1_2 defaults = CameraDefaults.defaultRequirement;

    private RequestFlags() {
    }
}
