package channels;

/** Holds the callback that gets whether a key event was handled. */
public class KeyEventHandler {
    public final Object callback;

    public KeyEventHandler(Object callback) {
        this.callback = callback;
    }
}
