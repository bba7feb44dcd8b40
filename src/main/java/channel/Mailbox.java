package channel;

import java.util.concurrent.ConcurrentLinkedQueue;

/** An unbounded channel: offer adds an item, poll takes the oldest without waiting. */
public final class Mailbox {
    private final ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();

    public void offer(Object item) {
        queue.add(item);
    }

    /** The oldest item, or EmptyMarker.INSTANCE when none is waiting. */
    public Object poll() {
        Object item = queue.poll();
        return item != null ? item : EmptyMarker.INSTANCE;
    }
}
