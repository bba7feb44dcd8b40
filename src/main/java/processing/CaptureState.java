package processing;

/** Whether a capture has started and whether it was aborted. */
public final class CaptureState {
    public boolean started;
    public boolean aborted;
}
