package result;

/** The shared "no value" result (the same object as base.UnitValue). */
public final class UnitValue {
    public static final base.UnitValue INSTANCE = base.UnitValue.INSTANCE;

    private UnitValue() {
    }
}
