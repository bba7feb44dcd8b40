package messaging;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/** An in-process binary messenger: a message sent on a channel goes to the handler set for it and its reply comes back. */
public class Messenger implements MessageSender.Transport {
    /** Handles the bytes of one message and sends the encoded reply (or null) to reply. */
    public interface Handler {
        void onMessage(ByteBuffer message, Consumer<ByteBuffer> reply);
    }

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();

    /** A null handler clears the channel. */
    public void setMessageHandler(String channel, Handler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** A channel without a handler answers null. */
    @Override
    public void send(String channel, ByteBuffer message, Consumer<ByteBuffer> reply) {
        Consumer<ByteBuffer> answer = reply != null ? reply : ignored -> { };
        Handler handler = handlers.get(channel);
        if (handler == null) {
            answer.accept(null);
        } else {
            handler.onMessage(message, answer);
        }
    }
}
