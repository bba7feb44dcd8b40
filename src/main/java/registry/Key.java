package registry;

/** Names one entry of a repository. */
public final class Key {
    public final String name;

    public Key(String name) {
        this.name = name;
    }
}
