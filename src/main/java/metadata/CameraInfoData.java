/*
 * Wraps CameraCharacteristics so that callers read static metadata through get, which returns null
 * for a key the camera does not report.
 */
package metadata;

import android.hardware.camera2.CameraCharacteristics;

/** A camera's static metadata. */
public final class CameraInfoData {
    private final CameraCharacteristics characteristics;

    public CameraInfoData(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
