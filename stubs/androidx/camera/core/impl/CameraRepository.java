// Stand-in for CameraX's CameraRepository: its lock, cameras and deinit state.
package androidx.camera.core.impl;

import com.google.common.util.concurrent.ListenableFuture;
import completion.Completer;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CameraRepository {
    public final Object lock = new Object();
    /** Registered cameras by id. */
    public final Map<String, CameraInternal> cameras = new LinkedHashMap<>();
    /** Cameras whose release is still running. */
    public final Set<CameraInternal> releasingCameras = new HashSet<>();
    public ListenableFuture deinitFuture;
    public Completer deinitCompleter;
}
