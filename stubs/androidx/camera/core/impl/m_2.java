// Stand-in for a CameraX short-named class that the app uses in three roles: an AES-CTR-HMAC
// parameters builder, a holder of a surface processor (field b), and an HTTP request.
package androidx.camera.core.impl;

import aead.AeadParameters;
import aead.AeadVariant;
import aead.AesCtrHmacAeadParameters;

import com.google.crypto.tink.aead.AesCtrHmacAeadParameters.HashType;

import java.security.GeneralSecurityException;

public final class m_2 {
    // Builder role: a IV size, b tag size, c hash type, d_2 AES key size, e HMAC key size, f variant.
    // Holder role: b is the held object (a surface processor, or an HTTP request's builder).
    public Object a;
    public Object b;
    public Object c;
    public Object d_2;
    public Object e;
    public Object f;

    /** Builder or holder role; kind is not kept. */
    public m_2(int kind) {
    }

    /** HTTP request role: b is the request's common.RequestBuilder (read by call.HttpCall). */
    public m_2(common.RequestBuilder request) {
        this.b = request;
    }

    /** Builds the AES-CTR-HMAC parameters. */
    public AeadParameters f() throws GeneralSecurityException {
        if (a == null || d_2 == null || e == null || b == null || c == null || f == null) {
            throw new GeneralSecurityException("AES-CTR-HMAC parameters are not all set");
        }
        return new AesCtrHmacAeadParameters((Integer) d_2, (Integer) e, (Integer) a, (Integer) b, (HashType) c, (AeadVariant) f);
    }
}
