package ble;

import com.navideck.universal_ble.FlutterError;

import java.util.List;

import messaging.Disposable;

import registry.ReplyHandler;

/**
 * Turns Dart's reply to an event into a result for the handler: null when it went through, a
 * FlutterError for an error reply, a "channel-error" when no reply list came back.
 */
public final class ReplyCallback implements Disposable {
    public final ReplyHandler handler;
    public final String channelName;

    public ReplyCallback(ReplyHandler handler, String channelName, int kind) {
        this.handler = handler;
        this.channelName = channelName;
    }

    @Override
    public void onPigeonReply(Object reply) {
        if (!(reply instanceof List)) {
            handler.accept(new FlutterError("channel-error",
                    "Unable to establish connection on channel: '" + channelName + "'.", ""));
            return;
        }
        List<?> list = (List<?>) reply;
        if (list.size() > 1) {
            handler.accept(new FlutterError((String) list.get(0), (String) list.get(1), list.get(2)));
        } else {
            handler.accept(null);
        }
    }
}
