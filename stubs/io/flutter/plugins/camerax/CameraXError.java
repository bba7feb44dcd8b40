// Stand-in for the CameraX Flutter plugin's CameraXError: an error with code, message and details.
package io.flutter.plugins.camerax;

public class CameraXError extends RuntimeException {
    public final String code;
    public final Object details;

    public CameraXError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
