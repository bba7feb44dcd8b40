// Stand-in for CameraX's MutableTagBundle: tags attached to capture requests.
package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

public final class MutableTagBundle {
    public final Map<String, Object> tags = new HashMap<>();
}
