package core;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * A request for a surface of a given size. The provider supplies one surface with a callback;
 * once the consumer is done with the surface, the callback runs on the given executor.
 */
public final class TextureRequest {
    public final Size resolution;
    public Surface surface;
    private Executor executor;
    private Consumer<Object> releaseCallback;

    public TextureRequest(Size resolution) {
        this.resolution = resolution;
    }

    public synchronized void supplySurface(Surface surface, Executor executor, Consumer<Object> releaseCallback) {
        if (this.surface != null) {
            throw new IllegalStateException("Surface already supplied");
        }
        this.surface = surface;
        this.executor = executor;
        this.releaseCallback = releaseCallback;
    }

    /** Called by the consumer when it no longer draws into the surface. */
    public void markSurfaceDone() {
        Consumer<Object> callback;
        synchronized (this) {
            callback = releaseCallback;
            releaseCallback = null;
        }
        if (callback != null) {
            executor.execute(() -> callback.accept(this));
        }
    }
}
