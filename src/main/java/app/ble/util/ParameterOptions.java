package app.ble.util;

/** How updateParameters takes new values: they are merged into the earlier parameters. */
public class ParameterOptions {
}
