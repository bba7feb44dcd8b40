package prefs;

/** A preference's key, equal to every key of the same name. */
public record PreferenceKey(String name) {
}
