package prefs;

import java.util.LinkedHashMap;
import java.util.Map;

/** Editable preferences; entries is filled from the stored values on the first ensureLoaded. */
public final class PreferenceMap {
    public final Map<PreferenceKey, Object> entries = new LinkedHashMap<>();
    private Map<PreferenceKey, Object> stored;

    public PreferenceMap(Map<PreferenceKey, Object> stored) {
        this.stored = stored;
    }

    public void ensureLoaded() {
        if (stored != null) {
            entries.putAll(stored);
            stored = null;
        }
    }
}
