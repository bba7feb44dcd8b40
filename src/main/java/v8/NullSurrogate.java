package v8;

public final class NullSurrogate {
    /** Stands for null inside state holders. */
    public static final s4.Symbol NULL = new s4.Symbol("NULL");

    private NullSurrogate() {
    }
}
