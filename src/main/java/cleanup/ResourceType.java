package cleanup;

/** What a registered cleanup task releases. */
public enum ResourceType {
    THREAD
}
