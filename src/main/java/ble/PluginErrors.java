package ble;

import android.bluetooth.BluetoothGatt;

import com.navideck.universal_ble.FlutterError;

import java.util.concurrent.ConcurrentHashMap;

/** The BLE plugin's open GATT connections by device id, and its error factory. */
public final class PluginErrors {
    public static final ConcurrentHashMap<String, BluetoothGatt> cache = new ConcurrentHashMap<>();

    private PluginErrors() {
    }

    /** The open connection of the device; an unknown device gives a DEVICE_DISCONNECTED FlutterError. */
    public static BluetoothGatt getGatt(String deviceId) {
        BluetoothGatt gatt = cache.get(deviceId);
        if (gatt == null) {
            throw create(ResultCode.DEVICE_DISCONNECTED, "Unknown deviceId: " + deviceId, null);
        }
        return gatt;
    }

    public static FlutterError create(ResultCode code, String message, String details) {
        return createError(code, message, details);
    }

    public static FlutterError createError(ResultCode code, String message, Object details) {
        return new FlutterError(code.name(), message, details);
    }
}
