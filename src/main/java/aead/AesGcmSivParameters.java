/*
 * Wraps Tink's AES-GCM-SIV parameters, set from a key size in bytes and the variant.
 */
package aead;

import com.google.crypto.tink.aead.AesGcmSivParameters.Variant;

import java.security.GeneralSecurityException;

public final class AesGcmSivParameters extends AeadParameters {
    public AesGcmSivParameters(int keySize, AeadVariant variant) throws GeneralSecurityException {
        // Tink's build() throws GeneralSecurityException for a key size it refuses.
        super(variant, com.google.crypto.tink.aead.AesGcmSivParameters.builder().setKeySizeBytes(keySize)
                .setVariant(variant.pick(Variant.TINK, Variant.CRUNCHY, Variant.NO_PREFIX)).build());
    }
}
