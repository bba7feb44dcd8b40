package refs;

/** A mutable reference shared with a block. */
public final class ObjectRef {
    public Object value;
}
