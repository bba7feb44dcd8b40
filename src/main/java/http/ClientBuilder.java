package http;

/** HTTP client settings. */
public final class ClientBuilder {
    public int connectTimeoutMs = 10_000;
    public int readTimeoutMs = 10_000;
}
