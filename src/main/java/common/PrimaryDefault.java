/*
 * One shared instance with no state; the private constructor allows no other.
 */
package common;

public final class PrimaryDefault {
    public static final PrimaryDefault INSTANCE = new PrimaryDefault();

    private PrimaryDefault() {
    }
}
