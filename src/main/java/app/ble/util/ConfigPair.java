/*
 * Immutable pair of session settings and camera options; getClass makes the constructor throw a
 * NullPointerException when either is null.
 */
package app.ble.util;

public final class ConfigPair {
    public final model.SessionSettings sessionConfig;
    public final capture.CameraOptions cameraConfig;

    public ConfigPair(model.SessionSettings sessionConfig, capture.CameraOptions cameraConfig) {
        sessionConfig.getClass();
        this.sessionConfig = sessionConfig;
        cameraConfig.getClass();
        this.cameraConfig = cameraConfig;
    }
}
