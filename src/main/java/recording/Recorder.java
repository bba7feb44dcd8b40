package recording;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/** A video recorder: its executor, the setup step that retries wait on, and the video setup that a retry runs again. */
public final class Recorder {
    public final Executor executor;
    public final RecorderTask setup = new RecorderTask();
    public final Consumer<VideoSetup> setupVideo;

    public Recorder(Executor executor, Consumer<VideoSetup> setupVideo) {
        this.executor = executor;
        this.setupVideo = setupVideo;
    }

    public RecorderTask setupFuture() {
        return setup;
    }
}
