package recording;

import audio.AudioSource;

/** Told by the silence check that the audio source went silent. */
public final class MuteListener {
    public final AudioSource audioSource;

    public MuteListener(AudioSource audioSource) {
        this.audioSource = audioSource;
    }
}
