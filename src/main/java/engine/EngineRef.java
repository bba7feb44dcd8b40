package engine;

/** Refers to an engine; state is an EngineState once the engine runs. */
public final class EngineRef {
    public final Object state;

    public EngineRef(Object state) {
        this.state = state;
    }
}
