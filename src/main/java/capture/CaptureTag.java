package capture;

/** Set as a request's tag so that its result can be matched to the capture that asked for it. */
public final class CaptureTag {
    public final long id;

    public CaptureTag(long id) {
        this.id = id;
    }
}
