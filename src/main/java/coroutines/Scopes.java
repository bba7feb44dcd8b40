/*
 * Copies a scope's context into a new Scope with the same elements.
 */
package coroutines;

public final class Scopes {
    private Scopes() {
    }

    public static Scope create(Scope context) {
        return new Scope(context.elements);
    }
}
