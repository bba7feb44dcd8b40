package checks;

public final class Lateinit {
    private Lateinit() {
    }

    /** Fails for a late-initialised property read before it was set. */
    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
