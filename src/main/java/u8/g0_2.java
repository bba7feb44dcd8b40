package u8;

public final class g0_2 {
    private g0_2() {
    }

    /** A state holder starting at initial. */
    public static p0_2 b(Object initial) {
        return new p0_2(initial);
    }
}
