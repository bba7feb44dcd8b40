package video;

import androidx.camera.core.impl.k2;
import androidx.camera.core.impl.z1_2;

import completion.Completer;

import java.util.concurrent.atomic.AtomicBoolean;

/** Completes when a capture result carries this completer's stream-update tag, then unregisters itself. */
public final class StreamUpdateCallback {
    static final String KEY = "androidx.camera.video.VideoCapture.streamUpdate";
    private final AtomicBoolean done;
    private final Completer completer;
    private final k2 builder;

    public StreamUpdateCallback(AtomicBoolean done, Completer completer, k2 builder) {
        this.done = done;
        this.completer = completer;
        this.builder = builder;
    }

    public void onCaptureCompleted(z1_2 tags) {
        Object tag = tags.a.get(KEY);
        if (tag != null && tag.equals(completer.hashCode()) && done.compareAndSet(false, true)) {
            completer.set(null);
            builder.b.remove(this);
        }
    }
}
