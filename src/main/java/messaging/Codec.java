package messaging;

import java.nio.ByteBuffer;

/** Turns a channel's messages into bytes and back. */
public interface Codec {
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
