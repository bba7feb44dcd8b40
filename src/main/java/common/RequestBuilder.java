package common;

import java.net.URL;

/** An HTTP request being built: its URL and method (GET unless set). */
public final class RequestBuilder {
    public URL url;
    public String method = "GET";

    /** defaultsMask: which arguments took their defaults (all of them here). */
    public RequestBuilder(int defaultsMask) {
    }

    public RequestBuilder method(String method) {
        this.method = method;
        return this;
    }
}
