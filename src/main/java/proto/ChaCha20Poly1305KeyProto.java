/*
 * Wraps one parsed Tink ChaCha20Poly1305Key message. The constructor is private, so parseFrom is
 * the only way to get an instance, and both getters forward to the message.
 */
package proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/** Reads Tink's ChaCha20Poly1305Key key proto. */
public final class ChaCha20Poly1305KeyProto {
    private final com.google.crypto.tink.proto.ChaCha20Poly1305Key proto;

    private ChaCha20Poly1305KeyProto(com.google.crypto.tink.proto.ChaCha20Poly1305Key proto) {
        this.proto = proto;
    }

    /**
     * A parse failure throws InvalidProtocolBufferException, so no half-built wrapper can exist.
     * The extension registry is handed to the parser as given.
     */
    public static ChaCha20Poly1305KeyProto parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return new ChaCha20Poly1305KeyProto(com.google.crypto.tink.proto.ChaCha20Poly1305Key.parseFrom(bytes, registry));
    }

    public int getVersion() {
        return proto.getVersion();
    }

    public ByteString getKeyValue() {
        return proto.getKeyValue();
    }
}
