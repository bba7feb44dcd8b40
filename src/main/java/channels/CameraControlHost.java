package channels;

import java.util.HashMap;
import java.util.Map;

/** Answers messages that create instances for the other side; the registrar keeps them by identifier. */
public final class CameraControlHost {
    public final Registrar registrar = new Registrar();

    public static final class Registrar {
        public final Controller controller = new Controller();
    }

    public static final class Controller {
        public final Map<Long, Object> instances = new HashMap<>();

        /** Adds an instance under an identifier that must not be in use yet. */
        public synchronized void update(long identifier, Object instance) {
            if (instances.containsKey(identifier)) {
                throw new IllegalArgumentException("Identifier is already in use: " + identifier);
            }
            instances.put(identifier, instance);
        }
    }
}
