package reply;

import function.OneArgFunction;

/** Delivers a method call's reply to the target that waits for it. */
public final class ReplyHandle {
    private final OneArgFunction target;

    public ReplyHandle(OneArgFunction target) {
        this.target = target;
    }

    public void send(Object value) {
        target.invoke(value);
    }
}
