/*
 * Snapshot of a ClientBuilder's two timeouts; later changes to the builder do not reach it.
 */
package http;

public final class HttpClient {
    public final int connectTimeoutMs;
    public final int readTimeoutMs;

    public HttpClient(ClientBuilder builder) {
        this.connectTimeoutMs = builder.connectTimeoutMs;
        this.readTimeoutMs = builder.readTimeoutMs;
    }
}
