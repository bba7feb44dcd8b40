package app.ble.util;

/** Merge choices for updateParameters. */
public final class MergeMode {
    /** New values are merged into the earlier parameters. */
    public static final ParameterOptions DEFAULT = new ParameterOptions();

    private MergeMode() {
    }
}
