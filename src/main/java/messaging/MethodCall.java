package messaging;

import java.util.ArrayList;
import java.util.List;

/** A call (method name and payload) and the replies sent for it. */
public class MethodCall {
    public final Object method;
    public final Object payload;
    public final List<Object> replies = new ArrayList<>();

    public MethodCall(Object method, Object payload) {
        this.method = method;
        this.payload = payload;
    }

    public void sendReply(Object reply) {
        replies.add(reply);
    }
}
