/*
 * Builds Tink's AES-CTR-HMAC AEAD parameters from byte sizes, a hash type and an AeadVariant,
 * whose name suffix picks Tink's TINK, CRUNCHY or NO_PREFIX variant.
 */
package aead;

import com.google.crypto.tink.aead.AesCtrHmacAeadParameters.Variant;
import com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType;

import java.security.GeneralSecurityException;

public final class AesCtrHmacAeadParameters extends AeadParameters {
    public AesCtrHmacAeadParameters(int aesKeySize, int hmacKeySize, int ivSize, int tagSize, HashType hashType, AeadVariant variant)
            throws GeneralSecurityException {
        // Tink's build() throws GeneralSecurityException for values it refuses, so no object
        // exists with parameters Tink rejected.
        super(variant, com.google.crypto.tink.aead.AesCtrHmacAeadParameters.builder().setAesKeySizeBytes(aesKeySize)
                .setHmacKeySizeBytes(hmacKeySize).setIvSizeBytes(ivSize).setTagSizeBytes(tagSize).setHashType(hashType)
                .setVariant(variant.pick(Variant.TINK, Variant.CRUNCHY, Variant.NO_PREFIX)).build());
    }
}
