package ble;

/** Error codes that the BLE plugin sends back with a FlutterError. */
public enum ResultCode {
    FAILED, INVALID_SERVICE_UUID, DEVICE_DISCONNECTED
}
