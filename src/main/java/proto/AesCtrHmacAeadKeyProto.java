/*
 * Wraps one parsed Tink AesCtrHmacAeadKey message. The constructor is private, so parseFrom is the
 * only way to get an instance, and every getter forwards straight to the wrapped message.
 */
package proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/** Reads Tink's AesCtrHmacAeadKey key proto. */
public final class AesCtrHmacAeadKeyProto {
    private final com.google.crypto.tink.proto.AesCtrHmacAeadKey proto;

    private AesCtrHmacAeadKeyProto(com.google.crypto.tink.proto.AesCtrHmacAeadKey proto) {
        this.proto = proto;
    }

    /**
     * Malformed bytes surface as InvalidProtocolBufferException. The registry is passed to the
     * protobuf parser unchanged.
     */
    public static AesCtrHmacAeadKeyProto parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return new AesCtrHmacAeadKeyProto(com.google.crypto.tink.proto.AesCtrHmacAeadKey.parseFrom(bytes, registry));
    }

    public int getVersion() {
        return proto.getVersion();
    }

    /**
     * The AES-CTR and HMAC sub-keys come back as Tink's own proto messages, not as this package's
     * reader classes, so callers work with the message types directly.
     */
    public com.google.crypto.tink.proto.AesCtrKey getAesCtrKey() {
        return proto.getAesCtrKey();
    }

    public com.google.crypto.tink.proto.HmacKey getHmacKey() {
        return proto.getHmacKey();
    }
}
