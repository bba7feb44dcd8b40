/*
 * Turns a stored key into a key primitive, failing with GeneralSecurityException.
 */
package serialization;

import java.security.GeneralSecurityException;

import keys.KeyPrimitive;

public interface KeyParser {
    KeyPrimitive parseKey(SerializedKey serializedKey) throws GeneralSecurityException;
}
