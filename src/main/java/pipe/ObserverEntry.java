package pipe;

import state.GraphState;

/** An observer of graph states registered under an id. */
public final class ObserverEntry {
    public interface Observer {
        void onStateChanged(Object id, GraphState state);
    }

    public final Object key;
    public final Observer observer;

    public ObserverEntry(Object key, Observer observer) {
        this.key = key;
        this.observer = observer;
    }

    public Object id() {
        return key;
    }
}
