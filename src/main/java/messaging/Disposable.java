package messaging;

/** Gets the reply to a message sent to the other side of a channel. */
public interface Disposable {
    void onPigeonReply(Object reply);
}
