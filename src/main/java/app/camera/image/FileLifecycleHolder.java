/*
 * Pairs a lifecycle owner with a path mapper that is always CanonicalPathMapper.INSTANCE. openKeys
 * and lock are static, so every instance shares one insertion-ordered set and one lock object.
 */
package app.camera.image;

import java.util.LinkedHashSet;
import kotlin.jvm.functions.Function1;

public final class FileLifecycleHolder {
    public static final LinkedHashSet openKeys = new LinkedHashSet<>();
    public static final Object lock;
    static {
        lock = new Object();
    }
    public final Function1 pathMapper;
    public final androidx.lifecycle.g0_2 lifecycleOwner;
    public FileLifecycleHolder(androidx.lifecycle.g0_2 lifecycleOwner) {
        this.pathMapper = CanonicalPathMapper.INSTANCE;
        this.lifecycleOwner = lifecycleOwner;
    }
}
