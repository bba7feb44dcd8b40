package channel;

public final class ResultCheck {
    private ResultCheck() {
    }

    /** Throws when a polled value is the empty marker rather than an item. */
    public static void verify(Object polled) {
        if (polled instanceof EmptyMarker) {
            throw new IllegalStateException("Mailbox was empty");
        }
    }
}
