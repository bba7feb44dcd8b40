package aead;

/** Output prefix variants of the AEAD key types; {@link #prefix} names the Tink variant. */
public enum AeadVariant {
    AES_CTR_HMAC_TINK, AES_CTR_HMAC_CRUNCHY, AES_CTR_HMAC_NO_PREFIX,
    AES_EAX_TINK, AES_EAX_CRUNCHY, AES_EAX_NO_PREFIX,
    AES_GCM_TINK, AES_GCM_CRUNCHY, AES_GCM_NO_PREFIX,
    AES_GCM_SIV_TINK, AES_GCM_SIV_CRUNCHY, AES_GCM_SIV_NO_PREFIX,
    CHACHA20_POLY1305_TINK, CHACHA20_POLY1305_CRUNCHY, CHACHA20_POLY1305_NO_PREFIX,
    XCHACHA20_POLY1305_TINK, XCHACHA20_POLY1305_CRUNCHY, XCHACHA20_POLY1305_NO_PREFIX;

    /** "TINK", "CRUNCHY" or "NO_PREFIX". */
    public String prefix() {
        String name = name();
        return name.endsWith("NO_PREFIX") ? "NO_PREFIX" : name.substring(name.lastIndexOf('_') + 1);
    }
}
