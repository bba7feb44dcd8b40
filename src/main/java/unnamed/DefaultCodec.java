/*
 * Encodes and decodes channel messages by delegating to a single shared MessageCodec.
 */
package unnamed;

import codec.MessageCodec;

import java.nio.ByteBuffer;

import messaging.Codec;

/** The pigeon channels' codec: Flutter's standard message encoding. */
public final class DefaultCodec implements Codec {
    private static final MessageCodec STANDARD = new MessageCodec();

    /**
     * kind is ignored: every instance behaves the same, through the one static codec.
     */
    public DefaultCodec(int kind) {
    }

    @Override
    public ByteBuffer encodeMessage(Object message) {
        return STANDARD.encodeMessage(message);
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        return STANDARD.decodeMessage(message);
    }
}
