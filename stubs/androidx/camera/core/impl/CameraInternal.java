// Stand-in for CameraX's CameraInternal: a device; release completes at once.
package androidx.camera.core.impl;

import com.google.common.util.concurrent.ListenableFuture;
import futures.Futures;

public class CameraInternal {
    public ListenableFuture release() {
        return Futures.IMMEDIATE_NULL;
    }
}
