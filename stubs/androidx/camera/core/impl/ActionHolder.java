// Stand-in for CameraX's holder of an action that it runs.
package androidx.camera.core.impl;

public final class ActionHolder {
    public final Object action;

    public ActionHolder(Object action) {
        this.action = action;
    }
}
