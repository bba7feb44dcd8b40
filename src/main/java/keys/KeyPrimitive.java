package keys;

import aead.AeadParameters;

import com.google.crypto.tink.aead.AeadKey;

/** A parsed AEAD key: its parameters (with the variant) and Tink's key, which holds the key bytes and id requirement. */
public final class KeyPrimitive {
    public final AeadParameters parameters;
    public final AeadKey key;

    public KeyPrimitive(AeadParameters parameters, AeadKey key) {
        this.parameters = parameters;
        this.key = key;
    }
}
