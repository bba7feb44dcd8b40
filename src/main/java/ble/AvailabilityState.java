package ble;

/** The Bluetooth adapter's availability as Dart knows it; raw is the Dart enum index. */
public enum AvailabilityState {
    UNKNOWN(0),
    RESETTING(1),
    POWERED_OFF(4),
    POWERED_ON(5);

    public final int raw;

    AvailabilityState(int raw) {
        this.raw = raw;
    }
}
