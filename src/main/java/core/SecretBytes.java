package core;

import android.util.Base64;

import com.google.crypto.tink.InsecureSecretKeyAccess;

/** Key bytes given as Base64 text, decoded with the given android.util.Base64 flags into Tink's SecretBytes. */
public final class SecretBytes {
    public final com.google.crypto.tink.util.SecretBytes value;

    public SecretBytes(int base64Flags, String encoded) {
        this.value = com.google.crypto.tink.util.SecretBytes.copyFrom(Base64.decode(encoded, base64Flags), InsecureSecretKeyAccess.get());
    }
}
