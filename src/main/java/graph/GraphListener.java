package graph;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import pipe.ObserverEntry;

/** Receives a graph's state changes: each one goes to the observers; stateFlow keeps none. */
public final class GraphListener {
    public static final class StateFlow {
        public void update(Object state) {
        }
    }

    public final StateFlow stateFlow = new StateFlow();
    public final List<ObserverEntry> observers = new CopyOnWriteArrayList<>();
}
