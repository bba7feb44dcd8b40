/*
 * An immutable holder for one URL string; nothing parses or checks it.
 */
package network;

public final class UrlSource {
    public final String url;

    public UrlSource(String url) {
        this.url = url;
    }
}
