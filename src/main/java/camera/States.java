package camera;

import audio.AudioSource;

/** Maps an audio source state to its branch index: started 1, released 2, configured 3. */
public final class States {
    private States() {
    }

    public static int indexOf(int state) {
        switch (state) {
            case AudioSource.STARTED:
                return 1;
            case AudioSource.RELEASED:
                return 2;
            case AudioSource.CONFIGURED:
                return 3;
            default:
                return -1;
        }
    }
}
