package registry;

import java.util.HashSet;

/** Ties a camera to the repository entries it uses; keys null means all of them. */
public final class Binding {
    public Object camera;
    public final Repository repository;
    public final HashSet<Key> keys;

    public Binding(Object camera, Repository repository, HashSet<Key> keys) {
        this.camera = camera;
        this.repository = repository;
        this.keys = keys;
    }

    public void detach() {
        camera = null;
    }
}
