package capture;

import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import java.util.List;
import java.util.Map;

/** One capture to make: its target surfaces and request parameters. */
public final class CaptureConfig {
    public final List<Surface> surfaces;
    public final Map<CaptureRequest.Key<?>, Object> parameters;

    public CaptureConfig(List<Surface> surfaces, Map<CaptureRequest.Key<?>, Object> parameters) {
        this.surfaces = surfaces;
        this.parameters = parameters;
    }
}
