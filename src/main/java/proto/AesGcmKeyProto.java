/*
 * Wraps one parsed Tink AesGcmKey message. The constructor is private, so parseFrom is the only
 * way to get an instance, and both getters forward to the message.
 */
package proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/** Reads Tink's AesGcmKey key proto. */
public final class AesGcmKeyProto {
    private final com.google.crypto.tink.proto.AesGcmKey proto;

    private AesGcmKeyProto(com.google.crypto.tink.proto.AesGcmKey proto) {
        this.proto = proto;
    }

    /**
     * Bytes that do not parse throw InvalidProtocolBufferException before any wrapper exists.
     */
    public static AesGcmKeyProto parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return new AesGcmKeyProto(com.google.crypto.tink.proto.AesGcmKey.parseFrom(bytes, registry));
    }

    public int getVersion() {
        return proto.getVersion();
    }

    /**
     * Returns the key bytes as the message holds them.
     */
    public ByteString getKeyValue() {
        return proto.getKeyValue();
    }
}
