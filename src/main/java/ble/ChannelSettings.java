package ble;

/** The channel settings that the Dart side sends; the plugin keeps them as a whole in ChannelConfig. */
public final class ChannelSettings {
}
