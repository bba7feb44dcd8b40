/*
 * Keeps lazily built graph and stream-map values next to a current-graph slot and a
 * GraphStateHolder. createGraph returns the graph LazyValue's result, and streamsFor looks
 * surfaces up in the stream map.
 */
package config;

import base.LazyValue;
import functions.NullaryFunction;
import graph.GraphSession;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import pipe.GraphStateHolder;

/** Makes the camera graph once, on first use; streams maps each surface to its state.StreamHandle. */
public final class GraphConfig {
    public static final class Current {
        public GraphSession graph;
    }

    public final Current current = new Current();
    public final GraphStateHolder stateHolder = new GraphStateHolder();
    public final LazyValue streams;
    private final LazyValue graph;

    public GraphConfig(NullaryFunction graphFactory, Map streams) {
        this.graph = new LazyValue(graphFactory);
        // The lambda returns the very map passed in, so later changes to it show in streamsFor.
        this.streams = new LazyValue(() -> streams);
    }

    public GraphSession createGraph() {
        return (GraphSession) graph.getValue();
    }

    public List streamsFor(List surfaces) {
        Map map = (Map) streams.getValue();
        List found = new ArrayList();
        for (Object surface : surfaces) {
            // Results follow the order of surfaces and skip unmapped ones, while containsKey lets
            // a key mapped to null add null; for surfaces [a, b] with only b mapped to s, the
            // result is [s].
            if (map.containsKey(surface)) {
                found.add(map.get(surface));
            }
        }
        return found;
    }
}
