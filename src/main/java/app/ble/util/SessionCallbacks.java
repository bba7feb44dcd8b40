package app.ble.util;

/** The capture-session callbacks of a type-1 CameraSessionHelper: its listener list. */
public final class SessionCallbacks {
    public atomic.AtomicValue listeners;
}
