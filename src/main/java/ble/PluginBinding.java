package ble;

import android.bluetooth.BluetoothManager;

/** What the BLE plugin keeps while attached: its callback channel to Dart and the system's BluetoothManager. */
public final class PluginBinding {
    public CallbackChannel callbackChannel;
    public BluetoothManager bluetoothManager;
}
