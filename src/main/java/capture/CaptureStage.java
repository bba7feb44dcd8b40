package capture;

import camera.ImageProxy;

import java.util.function.Consumer;

import requests.CaptureFailure;

/** Passes captured images and capture failures of the pending request on to their edges. */
public final class CaptureStage {
    public volatile Object currentRequest;
    private final Consumer<ImageProxy> imageEdge;
    private final Consumer<CaptureFailure> errorEdge;

    public CaptureStage(Consumer<ImageProxy> imageEdge, Consumer<CaptureFailure> errorEdge) {
        this.imageEdge = imageEdge;
        this.errorEdge = errorEdge;
    }

    public void onImage(ImageProxy image) {
        imageEdge.accept(image);
    }

    public void onError(CaptureFailure failure) {
        errorEdge.accept(failure);
    }
}
