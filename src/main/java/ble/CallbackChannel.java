package ble;

import codec.MessageCodec;

import kotlin.Lazy;
import kotlin.LazyKt;

import messaging.Messenger;

/** Sends the plugin's events to Dart through messenger; channel names end in "." + suffix unless it is empty. */
public final class CallbackChannel {
    public static final Lazy<MessageCodec> codec = LazyKt.lazy(MessageCodec::new);

    public final Messenger messenger;
    public final String messageChannelSuffix;

    public CallbackChannel(Messenger messenger, String messageChannelSuffix) {
        this.messenger = messenger;
        this.messageChannelSuffix = messageChannelSuffix;
    }
}
