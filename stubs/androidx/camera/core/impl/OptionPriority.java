// Stand-in for CameraX's Config.OptionPriority: only the members this app calls.
package androidx.camera.core.impl;

public enum OptionPriority {
    OPTIONAL
}
