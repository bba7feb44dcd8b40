package j8;

/** A mutable reference to an object. */
public final class o {
    public Object a;
}
