package graph;

import camera.CameraSetup;
import control.GraphController;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A camera graph: started through its controller, given a surface for each of its streams. */
public final class GraphSession {
    public final CameraSetup.Flag closed = new CameraSetup.Flag();
    public final GraphListener listener;
    public final GraphController controller;
    public final Map<Object, Object> surfaces = new ConcurrentHashMap<>();

    public GraphSession(GraphListener listener, GraphController controller) {
        this.listener = listener;
        this.controller = controller;
    }

    public void setSurface(Object stream, Object surface) {
        surfaces.put(stream, surface);
    }
}
