/*
 * Gathers AEAD parameters, key bytes and an optional id requirement in public fields, then builds
 * an AES-EAX, AES-GCM or AES-GCM-SIV key through Tink's builders. Each build method casts the
 * stored Tink parameters to the type of its key and takes the key bytes from secret(). Tink then
 * checks the key size and the id requirement. The built key is wrapped, together with the
 * parameters, in a KeyPrimitive.
 */
package builders;

import aead.AeadParameters;

import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.aead.AesGcmSivKey;

import core.SecretBytes;

import java.security.GeneralSecurityException;

import keys.KeyPrimitive;

/**
 * Collects parameters, key bytes and id requirement, then has Tink's key builder check and build
 * the key (key size against the parameters, id requirement against the variant).
 */
public final class KeyBuilder {
    public AeadParameters parameters;
    public SecretBytes keyBytes;
    public Integer idRequirement;

    /**
     * kind is accepted but not stored.
     */
    public KeyBuilder(int kind) {
    }

    public KeyPrimitive buildAesEaxKey() throws GeneralSecurityException {
        // A tinkParameters of another type throws ClassCastException. idRequirement goes to Tink
        // as it is, null included.
        return new KeyPrimitive(parameters, AesEaxKey.builder()
                .setParameters((com.google.crypto.tink.aead.AesEaxParameters) parameters.tinkParameters)
                .setKeyBytes(secret()).setIdRequirement(idRequirement).build());
    }

    public KeyPrimitive buildAesGcmKey() throws GeneralSecurityException {
        return new KeyPrimitive(parameters, AesGcmKey.builder()
                .setParameters((com.google.crypto.tink.aead.AesGcmParameters) parameters.tinkParameters)
                .setKeyBytes(secret()).setIdRequirement(idRequirement).build());
    }

    public KeyPrimitive buildAesGcmSivKey() throws GeneralSecurityException {
        return new KeyPrimitive(parameters, AesGcmSivKey.builder()
                .setParameters((com.google.crypto.tink.aead.AesGcmSivParameters) parameters.tinkParameters)
                .setKeyBytes(secret()).setIdRequirement(idRequirement).build());
    }

    /**
     * Unwraps the key bytes to Tink's SecretBytes. Unset key bytes give a GeneralSecurityException
     * before Tink's build runs.
     */
    private com.google.crypto.tink.util.SecretBytes secret() throws GeneralSecurityException {
        if (parameters == null || keyBytes == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        return keyBytes.value;
    }
}
