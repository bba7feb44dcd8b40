/*
 * Declares how a source captures a list of frames through a continuation, creates image surfaces
 * of a given size and sets the target rotation.
 */
package app.ble.util;

import java.util.List;

public interface ImageCaptureSource {
    Object captureFrames(List configs, int flashMode, androidx.camera.core.impl.Config sessionConfig, int appSurfaceCount, int nodeSurfaceCount, int requirement, continuations.ContinuationBase continuation);

    ImageSurface createSurface(int width, int height);

    void setTargetRotation(int i);
}
