/*
 * A suspend block that, when run, assigns each deferrable surface to the graph stream it maps to.
 */
package camera;

import androidx.camera.core.impl.DeferrableSurface;
import continuation.ResumeHandle;
import coroutine.SuspendBlock;
import graph.GraphSession;
import java.util.List;
import java.util.Map;
import pipe.SessionConfigHolder;
import result.ResultChecks;

/** Hands each surface to the graph stream it belongs to; the value is TRUE. */
public final class SurfaceSetupTask extends SuspendBlock {
    public final List surfaces;
    public final Map streams;
    public final GraphSession graph;

    /** configHolder and manager are not kept. */
    public SurfaceSetupTask(SessionConfigHolder configHolder, SurfaceSetupManager manager, List surfaces,
                            Map streams, GraphSession graph, ResumeHandle completion) {
        super(2, completion);
        this.surfaces = surfaces;
        this.streams = streams;
        this.graph = graph;
    }

    @Override
    public ResumeHandle create(Object value, ResumeHandle completion) {
        // Copies the surfaces, streams and graph into a fresh task bound to the new completion;
        // value is ignored.
        return new SurfaceSetupTask(null, null, surfaces, streams, graph, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown before any surface is touched.
        ResultChecks.throwIfFailure(result);
        for (Object surface : surfaces) {
            Object stream = streams.get(surface);
            // Surfaces with no entry in streams are skipped; each one that is found must be a
            // DeferrableSurface, or the cast throws.
            if (stream != null) {
                graph.setSurface(stream, ((DeferrableSurface) surface).getSurface());
            }
        }
        return Boolean.TRUE;
    }
}
