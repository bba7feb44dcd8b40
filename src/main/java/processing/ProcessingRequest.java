package processing;

/** A capture being processed: its id and its state. */
public final class ProcessingRequest {
    public final int requestId;
    public final CaptureState state = new CaptureState();

    public ProcessingRequest(int requestId) {
        this.requestId = requestId;
    }
}
