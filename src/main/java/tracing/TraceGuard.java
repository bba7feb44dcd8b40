package tracing;

/** The trace helper's nesting level. */
public final class TraceGuard {
    public static int level;

    private TraceGuard() {
    }
}
