// Stand-in for CameraX's CameraRepository: its lock, cameras and deinit state.
package androidx.camera.core.impl;

import completion.Completer;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class t0_2 {
    public final Object a = new Object();
    /** Registered cameras by id. */
    public final Map<String, i0_2> b = new LinkedHashMap<>();
    /** Cameras whose release is still running. */
    public final Set<i0_2> c = new HashSet<>();
    public com.google.common.util.concurrent.ListenableFuture d_2;
    public Completer e;
}
