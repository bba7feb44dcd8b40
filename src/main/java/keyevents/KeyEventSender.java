package keyevents;

/** The key-event channel that key events are posted on. */
public final class KeyEventSender {
    public final messaging.MessageSender channel;

    public KeyEventSender(messaging.MessageSender channel) {
        this.channel = channel;
    }
}
