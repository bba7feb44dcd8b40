package aead;

/** Output prefix variants of the AEAD key types; {@link #pick} gives the matching Tink variant. */
public enum AeadVariant {
    AES_CTR_HMAC_TINK, AES_CTR_HMAC_CRUNCHY, AES_CTR_HMAC_NO_PREFIX,
    AES_EAX_TINK, AES_EAX_CRUNCHY, AES_EAX_NO_PREFIX,
    AES_GCM_TINK, AES_GCM_CRUNCHY, AES_GCM_NO_PREFIX,
    AES_GCM_SIV_TINK, AES_GCM_SIV_CRUNCHY, AES_GCM_SIV_NO_PREFIX,
    CHACHA20_POLY1305_TINK, CHACHA20_POLY1305_CRUNCHY, CHACHA20_POLY1305_NO_PREFIX,
    XCHACHA20_POLY1305_TINK, XCHACHA20_POLY1305_CRUNCHY, XCHACHA20_POLY1305_NO_PREFIX;

    /** The one of the three that matches this variant's prefix. */
    public <T> T pick(T tink, T crunchy, T noPrefix) {
        String name = name();
        return name.endsWith("NO_PREFIX") ? noPrefix : name.endsWith("CRUNCHY") ? crunchy : tink;
    }
}
