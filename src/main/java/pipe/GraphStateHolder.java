package pipe;

import androidx.camera.core.impl.CameraGraphState;
import graph.GraphSession;

/** The current graph and its state; read and written under lock. setState does not keep the error. */
public final class GraphStateHolder {
    public final Object lock = new Object();
    public GraphSession graph;
    public CameraGraphState state;

    public void setState(CameraGraphState state, Throwable error) {
        synchronized (lock) {
            this.state = state;
        }
    }
}
