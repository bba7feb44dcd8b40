/*
 * Opens an HttpURLConnection for the request's URL, applies the method and the client's timeouts,
 * and returns the status code with the full body. The body is read from the normal stream or the
 * error stream.
 */
package call;

import common.RequestBuilder;
import http.HttpClient;
import http.HttpReply;
import http.ReplyBody;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** Makes one request with HttpURLConnection and reads the whole reply body. */
public final class HttpCall {
    private final HttpClient client;
    private final RequestBuilder request;

    public HttpCall(HttpClient client, androidx.camera.core.impl.m_2 request) {
        this.client = client;
        // The request builder sits in field b of the argument; any other type there fails this
        // cast.
        this.request = (RequestBuilder) request.b;
    }

    public HttpReply execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
        try {
            connection.setRequestMethod(request.method);
            connection.setConnectTimeout(client.connectTimeoutMs);
            connection.setReadTimeout(client.readTimeoutMs);
            int code = connection.getResponseCode();
            // Codes below 400 read the input stream, and 400 or above read the error stream. The
            // error stream may be null, which gives a reply with no body.
            InputStream stream = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (stream == null) {
                return new HttpReply(code, null);
            }
            try (InputStream input = stream) {
                return new HttpReply(code, new ReplyBody(input.readAllBytes()));
            }
        } finally {
            // Runs in finally, so the connection is released after a body, no body, or an
            // exception.
            connection.disconnect();
        }
    }
}
