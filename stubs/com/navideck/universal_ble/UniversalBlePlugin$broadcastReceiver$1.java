// Stand-in for the BLE plugin's adapter-state receiver: only the members this app calls.
package com.navideck.universal_ble;

public final class UniversalBlePlugin$broadcastReceiver$1 {
    public static int adapterState;
}
