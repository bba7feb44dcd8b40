package processing;

import java.util.concurrent.atomic.AtomicBoolean;

/** A surface handed to a surface processor; closing it tells the provider it is no longer used. */
public final class ProcessorSurfaceOutput {
    public final AtomicBoolean closed = new AtomicBoolean();

    public void close() {
        closed.set(true);
    }
}
