/*
 * Holds a reply's status and body; successful is true for 200 through 299, so 304 is not.
 */
package http;

public final class HttpReply {
    public final int code;
    public final boolean successful;
    public final ReplyBody body;

    public HttpReply(int code, ReplyBody body) {
        this.code = code;
        this.successful = code >= 200 && code < 300;
        this.body = body;
    }
}
