package callbacks;

/** Kind 22 carries a key event's responder callback to the channel reply (CallbackDispatcher kind 12). */
public final class CallbackAdapter extends channels.KeyEventHandler {
    public CallbackAdapter(int kind, Object callback) {
        super(callback);
    }
}
