package registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Entries by key; callers hold lock around lookups and releases, and may release while walking the keys. */
public final class Repository {
    public final Object lock = new Object();
    public final Map<Key, Entry> entries = new ConcurrentHashMap<>();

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
