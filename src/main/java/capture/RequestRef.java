package capture;

/** Refers to a capture's processing request (a ProcessingRequest, or null once it is gone). */
public final class RequestRef {
    public volatile Object request;

    public RequestRef(Object request) {
        this.request = request;
    }
}
