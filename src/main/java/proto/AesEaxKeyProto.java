/*
 * Wraps one parsed Tink AesEaxKey message. The constructor is private, so parseFrom is the only
 * way to get an instance, and each getter forwards to the message.
 */
package proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/** Reads Tink's AesEaxKey key proto. */
public final class AesEaxKeyProto {
    private final com.google.crypto.tink.proto.AesEaxKey proto;

    private AesEaxKeyProto(com.google.crypto.tink.proto.AesEaxKey proto) {
        this.proto = proto;
    }

    /**
     * Malformed input throws InvalidProtocolBufferException, and no wrapper is built.
     */
    public static AesEaxKeyProto parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return new AesEaxKeyProto(com.google.crypto.tink.proto.AesEaxKey.parseFrom(bytes, registry));
    }

    public int getVersion() {
        return proto.getVersion();
    }

    public ByteString getKeyValue() {
        return proto.getKeyValue();
    }

    /**
     * The EAX parameters are returned as Tink's own message type, not as a wrapper from this
     * package.
     */
    public com.google.crypto.tink.proto.AesEaxParams getParams() {
        return proto.getParams();
    }
}
