/*
 * A single stateless instance, separate from PrimaryDefault; no other can be made.
 */
package common;

public final class SecondaryDefault {
    public static final SecondaryDefault INSTANCE = new SecondaryDefault();

    private SecondaryDefault() {
    }
}
