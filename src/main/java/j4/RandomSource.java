package j4;

import java.security.SecureRandom;

/** The shared source of random bytes. */
public final class RandomSource {
    public static final SecureRandom SHARED = new SecureRandom();

    private RandomSource() {
    }

    public static SecureRandom get() {
        return SHARED;
    }
}
