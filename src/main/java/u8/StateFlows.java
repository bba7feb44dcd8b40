package u8;

public final class StateFlows {
    private StateFlows() {
    }

    /** A state holder starting at initial. */
    public static MutableStateFlow of(Object initial) {
        return new MutableStateFlow(initial);
    }
}
