package recording;

import completion.Completer;

/** Tracks a recording surface; its completer's future completes once the surface is let go. */
public final class SurfaceTracker {
    public final Completer completer;

    public SurfaceTracker(Completer completer) {
        this.completer = completer;
    }
}
