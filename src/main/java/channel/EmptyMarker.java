package channel;

/** What Mailbox.poll returns when nothing is waiting. */
public final class EmptyMarker {
    public static final EmptyMarker INSTANCE = new EmptyMarker();

    private EmptyMarker() {
    }
}
