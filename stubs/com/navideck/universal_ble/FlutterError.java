// Stand-in for the BLE plugin's FlutterError: an error with a code, message and details sent back over the channel.
package com.navideck.universal_ble;

public class FlutterError extends RuntimeException {
    public final String code;
    public final Object details;

    public FlutterError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
