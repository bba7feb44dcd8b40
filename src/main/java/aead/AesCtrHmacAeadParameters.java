package aead;

import com.google.crypto.tink.aead.AesCtrHmacAeadParameters.Variant;
import com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType;

import java.security.GeneralSecurityException;

public final class AesCtrHmacAeadParameters extends AeadParameters {
    public AesCtrHmacAeadParameters(int aesKeySize, int hmacKeySize, int ivSize, int tagSize, HashType hashType, AeadVariant variant)
            throws GeneralSecurityException {
        super(variant, com.google.crypto.tink.aead.AesCtrHmacAeadParameters.builder().setAesKeySizeBytes(aesKeySize)
                .setHmacKeySizeBytes(hmacKeySize).setIvSizeBytes(ivSize).setTagSizeBytes(tagSize).setHashType(hashType)
                .setVariant(tinkVariant(variant)).build());
    }

    static Variant tinkVariant(AeadVariant variant) {
        String prefix = variant.prefix();
        return prefix.equals("TINK") ? Variant.TINK : prefix.equals("CRUNCHY") ? Variant.CRUNCHY : Variant.NO_PREFIX;
    }
}
