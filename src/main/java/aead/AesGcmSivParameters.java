package aead;

import com.google.crypto.tink.aead.AesGcmSivParameters.Variant;

import java.security.GeneralSecurityException;

public final class AesGcmSivParameters extends AeadParameters {
    public AesGcmSivParameters(int keySize, AeadVariant variant) throws GeneralSecurityException {
        super(variant, com.google.crypto.tink.aead.AesGcmSivParameters.builder().setKeySizeBytes(keySize)
                .setVariant(tinkVariant(variant)).build());
    }

    static Variant tinkVariant(AeadVariant variant) {
        String prefix = variant.prefix();
        return prefix.equals("TINK") ? Variant.TINK : prefix.equals("CRUNCHY") ? Variant.CRUNCHY : Variant.NO_PREFIX;
    }
}
