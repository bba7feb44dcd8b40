package j8;

/** A mutable boolean. */
public final class q_2 {
    public boolean a;
}
