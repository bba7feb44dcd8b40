// Stand-in for CameraX's MutableTagBundle: tags attached to capture requests.
package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

public final class z1_2 {
    public final Map<String, Object> a = new HashMap<>();
}
