/*
 * Reads the AE, AF and AWB available-mode arrays from camera metadata as lists and picks an AE
 * mode the camera can use.
 */
package modes;

import android.hardware.camera2.CameraCharacteristics;
import java.util.ArrayList;
import java.util.List;
import metadata.CameraInfoData;

/** The 3A modes a camera supports, from its metadata. */
public final class ModeSupport {
    private ModeSupport() {
    }

    /** The mode itself when supported, else ON (1) when supported, else OFF (0). */
    public static int supportedAeMode(CameraInfoData metadata, int mode) {
        List<Integer> modes = toList(metadata.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES));
        if (modes.contains(mode)) {
            return mode;
        }
        // For example, asking for 3 when the camera lists [0, 1] returns 1, and an empty or
        // missing list returns 0.
        return modes.contains(1) ? 1 : 0;
    }

    public static List<Integer> afModes(CameraInfoData metadata) {
        return toList(metadata.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES));
    }

    public static List<Integer> awbModes(CameraInfoData metadata) {
        return toList(metadata.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES));
    }

    private static List<Integer> toList(int[] modes) {
        List<Integer> list = new ArrayList<>();
        // A missing characteristic gives an empty list, so callers never need a null check.
        if (modes != null) {
            for (int mode : modes) {
                list.add(mode);
            }
        }
        return list;
    }
}
