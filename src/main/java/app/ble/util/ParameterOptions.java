package app.ble.util;

/** How updateParameters merges new values: replace drops the earlier parameters first. */
public class ParameterOptions {
    public final boolean replace;

    public ParameterOptions(boolean replace) {
        this.replace = replace;
    }
}
