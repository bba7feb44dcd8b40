package recording;

import java.util.concurrent.Executor;

/** A video recorder: its executor and the setup step that retries wait on. */
public final class Recorder {
    public final Executor executor;
    public final RecorderTask setup = new RecorderTask();

    public Recorder(Executor executor) {
        this.executor = executor;
    }

    public RecorderTask setupFuture() {
        return setup;
    }
}
