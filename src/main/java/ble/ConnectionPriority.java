package ble;

/** In BluetoothGatt's order: CONNECTION_PRIORITY_BALANCED (0), HIGH (1), LOW_POWER (2). */
public enum ConnectionPriority {
    BALANCED, HIGH, LOW_POWER
}
