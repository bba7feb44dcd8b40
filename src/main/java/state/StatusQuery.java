package state;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Statuses by name. */
public final class StatusQuery {
    public final Map<String, Object> statuses = new ConcurrentHashMap<>();

    /** The status stored under name, null when none. */
    public Object lookup(String name) {
        return statuses.get(name);
    }
}
