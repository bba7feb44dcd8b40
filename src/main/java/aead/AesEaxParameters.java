/*
 * Wraps Tink's AES-EAX parameters, built from key, IV and tag sizes in bytes, with the Tink
 * variant picked from the AeadVariant's name suffix.
 */
package aead;

import com.google.crypto.tink.aead.AesEaxParameters.Variant;

import java.security.GeneralSecurityException;

public final class AesEaxParameters extends AeadParameters {
    public AesEaxParameters(int keySize, int ivSize, int tagSize, AeadVariant variant) throws GeneralSecurityException {
        // A size Tink's builder refuses surfaces as GeneralSecurityException from this
        // constructor.
        super(variant, com.google.crypto.tink.aead.AesEaxParameters.builder().setKeySizeBytes(keySize).setIvSizeBytes(ivSize)
                .setTagSizeBytes(tagSize).setVariant(variant.pick(Variant.TINK, Variant.CRUNCHY, Variant.NO_PREFIX)).build());
    }
}
