package graph;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import pipe.ObserverEntry;

/** Receives a graph's state changes: the latest one in stateFlow, each one to the observers. */
public final class GraphListener {
    public static final class StateFlow {
        public volatile Object value;

        public void update(Object state) {
            value = state;
        }
    }

    public final StateFlow stateFlow = new StateFlow();
    public final List<ObserverEntry> observers = new CopyOnWriteArrayList<>();
}
