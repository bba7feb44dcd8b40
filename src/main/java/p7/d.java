package p7;

public final class d {
    private d() {
    }

    public static void q(String message) {
        throw new IllegalStateException(message);
    }

    /** A state that no branch handles. */
    public static void m() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
