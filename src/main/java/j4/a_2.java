package j4;

import java.security.SecureRandom;

/** The shared source of random bytes. */
public final class a_2 {
    public static final SecureRandom a = new SecureRandom();

    private a_2() {
    }

    public static SecureRandom a() {
        return a;
    }
}
