/*
 * Holds one shared instance, DEFAULT; the private constructor allows no others.
 */
package dispatch;

public final class DispatcherRegistry {
    public static final DispatcherRegistry DEFAULT = new DispatcherRegistry();

    private DispatcherRegistry() {
    }
}
