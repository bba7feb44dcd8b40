package flash;

/** The screen flash of a capture; clear() turns it off. */
public class FlashController {
    public volatile boolean on;

    public void clear() {
        on = false;
    }
}
