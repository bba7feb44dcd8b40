package app.ble.util;

import androidx.camera.core.impl.OptionPriority;

public final class RequestFlags {
    /** The option priority used when a caller gives none. */
    public static final OptionPriority defaults = CameraDefaults.defaultRequirement;

    private RequestFlags() {
    }
}
