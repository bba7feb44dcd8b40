/*
 * Gives XChaCha20-Poly1305 parameters, which carry no sizes and depend only on the variant, and
 * pairs them with a Tink key in a KeyPrimitive.
 */
package aead;

import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters.Variant;
import com.google.crypto.tink.aead.XChaCha20Poly1305Key;

import core.SecretBytes;

import java.security.GeneralSecurityException;

import keys.KeyPrimitive;

public final class XChaCha20Poly1305Parameters extends AeadParameters {
    public XChaCha20Poly1305Parameters(AeadVariant variant) {
        super(variant, com.google.crypto.tink.aead.XChaCha20Poly1305Parameters.create(variant.pick(Variant.TINK, Variant.CRUNCHY, Variant.NO_PREFIX)));
    }

    /** Tink checks the key size (32 bytes) and that the id requirement fits the variant. */
    public static KeyPrimitive createKey(AeadVariant variant, SecretBytes keyBytes, Integer idRequirement) throws GeneralSecurityException {
        // The parameters and the key both get their variant from the same pick, so
        // XCHACHA20_POLY1305_NO_PREFIX gives Variant.NO_PREFIX to each; the key material is
        // keyBytes.value.
        return new KeyPrimitive(new XChaCha20Poly1305Parameters(variant),
                XChaCha20Poly1305Key.create(variant.pick(Variant.TINK, Variant.CRUNCHY, Variant.NO_PREFIX), keyBytes.value, idRequirement));
    }
}
