package registry;

import java.util.HashMap;
import java.util.Map;

/** Entries by key; callers hold lock around lookups and releases. */
public final class Repository {
    public final Object lock = new Object();
    public final Map<Key, Entry> entries = new HashMap<>();

    /** Removes the entry and closes its resource. */
    public void release(Entry entry) throws Exception {
        synchronized (lock) {
            entries.remove(entry.key);
        }
        if (entry.resource != null) {
            entry.resource.close();
        }
    }
}
