/*
 * Wraps one parsed Tink AesGcmSivKey message. The constructor is private, so parseFrom is the only
 * way to get an instance, and both getters forward to the message.
 */
package proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/** Reads Tink's AesGcmSivKey key proto. */
public final class AesGcmSivKeyProto {
    private final com.google.crypto.tink.proto.AesGcmSivKey proto;

    private AesGcmSivKeyProto(com.google.crypto.tink.proto.AesGcmSivKey proto) {
        this.proto = proto;
    }

    /**
     * Bytes that do not parse throw InvalidProtocolBufferException. The registry goes to the
     * parser unchanged.
     */
    public static AesGcmSivKeyProto parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return new AesGcmSivKeyProto(com.google.crypto.tink.proto.AesGcmSivKey.parseFrom(bytes, registry));
    }

    public int getVersion() {
        return proto.getVersion();
    }

    public ByteString getKeyValue() {
        return proto.getKeyValue();
    }
}
