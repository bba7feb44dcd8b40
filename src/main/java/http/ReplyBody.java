/*
 * Wraps a reply's raw bytes; bytes returns the same array it holds.
 */
package http;

public final class ReplyBody {
    private final byte[] content;

    public ReplyBody(byte[] content) {
        this.content = content;
    }

    public byte[] bytes() {
        return content;
    }
}
