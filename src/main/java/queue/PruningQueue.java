package queue;

import channel.Mailbox;
import collection.ArrayQueue;
import function.OneArgFunction;

/** Items arrive through channel, gather in items, and onPrune receives the batch to prune. */
public final class PruningQueue {
    public final ArrayQueue items = new ArrayQueue();
    public final Mailbox channel = new Mailbox();
    public final OneArgFunction onPrune;

    public PruningQueue(OneArgFunction onPrune) {
        this.onPrune = onPrune;
    }
}
