package messaging;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/** Posts messages as JSON on a named channel and hands the decoded JSON reply to the caller. */
public final class MessageSender {
    /** Carries an encoded message to the engine and brings its encoded reply (or null) back. */
    public interface Transport {
        void send(String channel, ByteBuffer message, Consumer<ByteBuffer> reply);
    }

    public final String name;
    public final Transport transport;

    public MessageSender(String name, Transport transport) {
        this.name = name;
        this.transport = transport;
    }

    public void postEvent(Map<String, Object> message, app.camerax.bridge.CallbackDispatcher reply) {
        byte[] bytes = new JSONObject(message).toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes).flip();
        transport.send(name, buffer, answer -> reply.onPigeonReply(decode(answer)));
    }

    /** The reply's JSON object; null for no reply or one that is not a JSON object. */
    static JSONObject decode(ByteBuffer reply) {
        if (reply == null) {
            return null;
        }
        try {
            return new JSONObject(StandardCharsets.UTF_8.decode(reply).toString());
        } catch (JSONException e) {
            Log.e("MessageSender", "Malformed reply on channel", e);
            return null;
        }
    }
}
