package recording;

import androidx.camera.core.impl.VideoEncoderConfig;

/** One attempt to set up video on a recorder; cancelled stops further retries. */
public final class VideoSetup {
    public final Recorder recorder;
    public final Object request;
    public final VideoEncoderConfig config;
    public final int retryCount;
    public volatile boolean cancelled;

    public VideoSetup(Recorder recorder, Object request, VideoEncoderConfig config, int retryCount) {
        this.recorder = recorder;
        this.request = request;
        this.config = config;
        this.retryCount = retryCount;
    }
}
