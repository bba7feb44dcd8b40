/*
 * Listens for capture results and completes a pending stream update once a result carries its tag.
 */
package video;

import androidx.camera.core.impl.SessionConfigBuilder;
import androidx.camera.core.impl.MutableTagBundle;

import completion.Completer;

import java.util.concurrent.atomic.AtomicBoolean;

/** Completes when a capture result carries this completer's stream-update tag, then unregisters itself. */
public final class StreamUpdateCallback {
    static final String KEY = "androidx.camera.video.VideoCapture.streamUpdate";
    private final AtomicBoolean done;
    private final Completer completer;
    private final SessionConfigBuilder builder;

    public StreamUpdateCallback(AtomicBoolean done, Completer completer, SessionConfigBuilder builder) {
        this.done = done;
        this.completer = completer;
        this.builder = builder;
    }

    public void onCaptureCompleted(MutableTagBundle tags) {
        Object tag = tags.tags.get(KEY);
        // The tag must equal the completer's hashCode as an Integer. compareAndSet lets only the
        // first matching result complete the completer and remove this callback, even when results
        // arrive on several threads.
        if (tag != null && tag.equals(completer.hashCode()) && done.compareAndSet(false, true)) {
            completer.set(null);
            builder.captureConfig.remove(this);
        }
    }
}
