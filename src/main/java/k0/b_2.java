package k0;

/** A request to turn an image packet (a) into a JPEG packet of quality b. */
public final class b_2 {
    public final u0.b_2 a;
    public final int b;

    public b_2(u0.b_2 a, int b) {
        this.a = a;
        this.b = b;
    }
}
