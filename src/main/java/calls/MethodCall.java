package calls;

import java.util.function.Consumer;

/** Sends one reply to a channel message. */
public final class MethodCall {
    private final Consumer<Object> sink;

    public MethodCall(Consumer<Object> sink) {
        this.sink = sink;
    }

    public void reply(Object reply) {
        sink.accept(reply);
    }
}
