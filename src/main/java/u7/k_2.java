package u7;

/** The unit value: a result that carries no data (the same object as base.UnitValue). */
public final class k_2 {
    public static final base.UnitValue a = base.UnitValue.INSTANCE;

    private k_2() {
    }
}
