package p0;

/** A future of a list of results; r is its completer once attached. */
public final class j_2 extends d {
    public o1.i_2 r;
}
