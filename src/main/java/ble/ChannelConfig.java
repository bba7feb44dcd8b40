package ble;

public final class ChannelConfig {
    /** The last settings received; null until the first call. */
    public static volatile ChannelSettings settings;

    private ChannelConfig() {
    }
}
