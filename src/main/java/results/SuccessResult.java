package results;

import java.util.ArrayList;
import java.util.List;

public final class SuccessResult {
    private SuccessResult() {
    }

    /** A success reply on a message channel: a list holding the one value. */
    public static List<Object> of(Object value) {
        List<Object> reply = new ArrayList<>(1);
        reply.add(value);
        return reply;
    }
}
