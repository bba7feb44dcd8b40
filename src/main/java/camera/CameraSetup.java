package camera;

import base.LazyValue;
import config.GraphConfig;
import pipe.SessionConfigHolder;

/** What a use-case camera starts with: its graph config, session config and surface manager. */
public final class CameraSetup {
    /** A closed flag; nothing sets it, so isSet() is false. */
    public static final class Flag {
        private volatile boolean set;

        public boolean isSet() {
            return set;
        }
    }

    public final Flag closed = new Flag();
    public final GraphConfig graphConfig;
    public final LazyValue sessionHolder;
    public final LazyValue surfaceManager;

    public CameraSetup(GraphConfig graphConfig, SessionConfigHolder sessionHolder, SurfaceSetupManager surfaceManager) {
        this.graphConfig = graphConfig;
        this.sessionHolder = new LazyValue(() -> sessionHolder);
        this.surfaceManager = new LazyValue(() -> surfaceManager);
    }
}
