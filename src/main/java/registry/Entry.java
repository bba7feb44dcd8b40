package registry;

/** A repository entry: its key and the resource released with it. */
public final class Entry {
    public final Key key;
    public final AutoCloseable resource;

    public Entry(Key key, AutoCloseable resource) {
        this.key = key;
        this.resource = resource;
    }
}
