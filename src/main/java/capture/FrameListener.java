package capture;

/** Hears about the frames of a capture session. */
public interface FrameListener {
    default void onCaptureProgressed(RequestMetadata request, long frameNumber, results.FrameInfo info) {
    }

    default void onCaptureResult(RequestMetadata request, long frameNumber, results.FrameInfo info) {
    }
}
