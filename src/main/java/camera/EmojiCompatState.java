package camera;

import androidx.camera.core.impl.CameraRepository;
import base.LazyValue;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

/** What CameraX shuts down: the settings loader, the rotation tracker (if made) and the camera repository. */
public final class EmojiCompatState {
    public final Loader settingsLoader = new Loader();
    /** The image ring, made on first use. */
    public final LazyValue imageRing;
    public final CameraRepository repository;
    public final Executor executor;

    public EmojiCompatState(Supplier<ImageRing> ringFactory, CameraRepository repository, Executor executor) {
        this.imageRing = new LazyValue(ringFactory::get);
        this.repository = repository;
        this.executor = executor;
    }

    public static final class Loader {
        /** Nothing to stop. */
        public void stop() {
        }
    }
}
