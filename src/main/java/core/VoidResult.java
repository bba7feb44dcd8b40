package core;

/** The value of a block that has no result: the shared "no value" object. */
public final class VoidResult {
    public static final Object VALUE = base.UnitValue.INSTANCE;

    private VoidResult() {
    }
}
