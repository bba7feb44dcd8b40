/*
 * Builds trace labels; camera "0" gives "Camera-0".
 */
package capture;

public final class TraceLabels {
    private TraceLabels() {
    }

    public static String forCamera(String cameraId) {
        return "Camera-" + cameraId;
    }
}
