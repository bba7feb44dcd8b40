package app.holder;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.function.Consumer;

/** Runs when a surface's consumer is done; kind 1 releases the Surface (first) and its SurfaceTexture (second). */
public final class ReleaseCallback implements Consumer<Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public ReleaseCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object result) {
        if (kind == 1) {
            ((Surface) first).release();
            ((SurfaceTexture) second).release();
        }
    }
}
