package channels;

import java.util.function.Consumer;

import results.ResultUtils;

/** Receives the decoded outcome of a message to the other side of a channel. */
public class ResultReplier {
    private final Consumer<ResultUtils> callback;

    public ResultReplier(Consumer<ResultUtils> callback) {
        this.callback = callback;
    }

    public void reply(ResultUtils result) {
        callback.accept(result);
    }
}
