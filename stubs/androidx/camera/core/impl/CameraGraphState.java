// Stand-in for CameraX camera-pipe's graph states: only the values this app uses.
package androidx.camera.core.impl;

public enum CameraGraphState {
    CLOSING, CLOSED
}
