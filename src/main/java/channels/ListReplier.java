package channels;

import java.util.function.Consumer;

import results.ResultUtils;

/** A ResultReplier for the calls whose reply is a list. */
public final class ListReplier extends ResultReplier {
    public ListReplier(Consumer<ResultUtils> callback) {
        super(callback);
    }
}
