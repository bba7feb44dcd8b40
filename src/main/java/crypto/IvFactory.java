package crypto;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;

/** Makes an IV of the cipher's block size from a string: its UTF-8 bytes, cut or padded with zeros. */
public final class IvFactory {
    private IvFactory() {
    }

    public static byte[] create(Cipher cipher, String iv) {
        return Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), cipher.getBlockSize());
    }
}
