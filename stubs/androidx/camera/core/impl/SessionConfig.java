// Stand-in for CameraX's SessionConfig: only the members this app calls.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionConfig {
    private final List surfaces;
    /** The repeating capture config. */
    public final CaptureConfig repeatingCaptureConfig;
    /** The error listener, or null. */
    public final SessionConfigErrorListener errorListener;

    public SessionConfig(List surfaces, CaptureConfig repeatingCaptureConfig, SessionConfigErrorListener errorListener) {
        this.surfaces = new ArrayList(surfaces);
        this.repeatingCaptureConfig = repeatingCaptureConfig;
        this.errorListener = errorListener;
    }

    /** The session's surfaces. */
    public List getSurfaces() {
        return Collections.unmodifiableList(surfaces);
    }
}
