// Stand-in for CameraX camera-pipe's short-named graph states: only the values this app uses.
package androidx.camera.core.impl;

public enum h0_2 {
    CLOSING, CLOSED
}
