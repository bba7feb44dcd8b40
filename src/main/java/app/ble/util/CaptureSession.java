/*
 * Declares the operations of a camera capture session: opening and stopping it, issuing single or
 * repeating requests, updating parameters, preparing surfaces and aborting work. Most of them
 * return a pending result instead of blocking. awaitSessionReady takes a continuation frame and
 * returns an Object, the usual shape of a suspending call seen from Java.
 */
package app.ble.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public interface CaptureSession {
    coroutines.PendingResult abortCaptures();

    Object awaitSessionReady(continuations.ContinuationFrame frame);

    void close();

    coroutines.PendingResult applyConfig(Map tags, androidx.camera.core.impl.OptionPriority priority);

    coroutines.PendingResult issueCaptures(LinkedHashSet requests, boolean nonRepeating);

    coroutines.PendingResult openSession(List targetConfigs);

    /**
     * filterSurfaces is the only query here that returns its list directly.
     */
    List filterSurfaces(ArrayList surfaces, int sessionState, int requestedType, int batteryLevel);

    coroutines.PendingResult prepareSurfaces(List surfaces, List sliceBoundaries, List infos);

    coroutines.PendingResult setRepeating(RepeatingRequest request, Map isVideoSnapshot);

    coroutines.PendingResult startCapture(List surfaces, List sliceBoundaries, List infos, capture.CaptureConfig data, capture.CaptureTag frameNumber, long flags);

    coroutines.PendingResult stopRepeating();

    coroutines.PendingResult stopSession(int reason);

    coroutines.PendingResult updateParameters(Map tags, ParameterOptions options, androidx.camera.core.impl.OptionPriority priority);
}
