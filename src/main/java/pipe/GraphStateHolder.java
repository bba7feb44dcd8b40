package pipe;

import androidx.camera.core.impl.h0_2;
import graph.GraphSession;

/** The current graph and its state; read and written under lock. setState does not keep the error. */
public final class GraphStateHolder {
    public final Object lock = new Object();
    public GraphSession graph;
    public h0_2 state;

    public void setState(h0_2 state, Throwable error) {
        synchronized (lock) {
            this.state = state;
        }
    }
}
