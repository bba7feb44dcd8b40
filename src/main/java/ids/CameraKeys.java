/*
 * Checks a camera ID before building a CameraKey from it and the other IDs.
 */
package ids;

import camera.CameraKey;
import java.util.Set;

public final class CameraKeys {
    private CameraKeys() {
    }

    /** Throws IllegalArgumentException for a null or blank camera ID. */
    public static CameraKey create(String cameraId, Set<String> physicalIds, String compatId) {
        // Whitespace-only IDs are rejected too, since trim leaves them empty.
        if (cameraId == null || cameraId.trim().isEmpty()) {
            throw new IllegalArgumentException("Camera ID must not be blank: '" + cameraId + "'");
        }
        return new CameraKey(cameraId, physicalIds, compatId);
    }
}
