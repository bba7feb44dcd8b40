package channels;

/** The identifier of an instance shared with the other side of a channel. */
public final class InstanceRef {
    public final long identifier;

    public InstanceRef(long identifier) {
        this.identifier = identifier;
    }
}
