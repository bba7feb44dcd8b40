/*
 * Computes a file's SHA-256 by streaming it through MessageDigest in 8192-byte chunks.
 */
package common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileHashes {
    private FileHashes() {
    }

    /** Lower-case hex SHA-256 of the file's bytes. */
    public static String sha256(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // try-with-resources closes the stream even when reading throws.
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // Each digest byte becomes two hex digits, so the result is 64 characters long; %02x
            // turns byte -1 into ff.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
