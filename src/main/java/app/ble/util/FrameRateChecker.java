package app.ble.util;

/** Owner of the frame-rate check over a camera's use cases. */
public final class FrameRateChecker {
}
