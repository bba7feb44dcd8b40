package aead;

import com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType;

import java.security.GeneralSecurityException;

public final class ByteStrings {
    private ByteStrings() {
    }

    /** Maps the proto hash enum to Tink's HMAC hash type; an unknown hash is refused. */
    public static HashType toHashType(com.google.crypto.tink.proto.HashType hash) throws GeneralSecurityException {
        switch (hash) {
            case SHA1: return HashType.SHA1;
            case SHA224: return HashType.SHA224;
            case SHA256: return HashType.SHA256;
            case SHA384: return HashType.SHA384;
            case SHA512: return HashType.SHA512;
            default: throw new GeneralSecurityException("Unable to parse HashType: " + hash);
        }
    }
}
