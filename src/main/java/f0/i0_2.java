package f0;

/** The result of a focus and metering action. */
public final class i0_2 {
    public final boolean a;

    public i0_2(boolean a) {
        this.a = a;
    }
}
