package registry;

/** Receives the result of a channel call: null on success, else the error. Kind 14: availability events, whose result no one reads. */
public final class ReplyHandler {
    public ReplyHandler(int kind) {
    }

    public void accept(Object result) {
    }
}
