// Stand-in for CameraX's CameraInternal: a device; release completes at once.
package androidx.camera.core.impl;

import futures.Futures;

public class CameraInternal {
    public com.google.common.util.concurrent.ListenableFuture release() {
        return Futures.IMMEDIATE_NULL;
    }
}
