package v8;

public final class b_2 {
    /** Stands for null inside state holders. */
    public static final s4.a_2 b = new s4.a_2("NULL");

    private b_2() {
    }
}
