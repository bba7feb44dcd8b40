/*
 * Wraps an AudioRecord with a lifecycle state and a muted flag. stopInternal stops the record, and
 * notifyMuted reports the current flag to the listener.
 */
package audio;

import android.media.AudioRecord;

import java.util.function.Consumer;

/** An audio input with a state (configured, started, released) and a muted flag. */
public final class AudioSource {
    public static final int CONFIGURED = 1;
    public static final int STARTED = 2;
    public static final int RELEASED = 3;

    public final AudioRecord record;
    public final Consumer<Boolean> muteListener;
    /**
     * Starts as CONFIGURED. Both fields are volatile, so a change made on one thread is seen on
     * others.
     */
    public volatile int state = CONFIGURED;
    public volatile boolean muted;

    public AudioSource(AudioRecord record, Consumer<Boolean> muteListener) {
        this.record = record;
        this.muteListener = muteListener;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void stopInternal() {
        // A null record makes this a no-op.
        if (record != null) {
            record.stop();
        }
    }

    public void notifyMuted() {
        // A null listener is skipped, so setting muted alone notifies no one.
        if (muteListener != null) {
            muteListener.accept(muted);
        }
    }
}
