package camera;

import androidx.camera.core.impl.t0_2;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

/** What CameraX shuts down: the settings loader, the rotation tracker (if made) and the camera repository. */
public final class EmojiCompatState {
    public final Loader settingsLoader = new Loader();
    public final Lazy imageRing;
    public final t0_2 repository;
    public final Executor executor;

    public EmojiCompatState(Supplier<ImageRing> ringFactory, t0_2 repository, Executor executor) {
        this.imageRing = new Lazy(ringFactory);
        this.repository = repository;
        this.executor = executor;
    }

    public static final class Loader {
        public volatile boolean stopped;

        public void stop() {
            stopped = true;
        }
    }

    /** Made on first use. */
    public static final class Lazy {
        private final Supplier<ImageRing> factory;
        private ImageRing value;

        Lazy(Supplier<ImageRing> factory) {
            this.factory = factory;
        }

        public synchronized boolean isSet() {
            return value != null;
        }

        public synchronized Object getValue() {
            if (value == null) {
                value = factory.get();
            }
            return value;
        }
    }
}
