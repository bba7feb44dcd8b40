/*
 * Resolves input against an optional base URL, rejects any scheme other than http and https, and
 * keeps the result for build.
 */
package http;

import java.net.MalformedURLException;
import java.net.URL;

/** Parses an http or https URL. */
public final class UrlBuilder {
    private URL url;

    public UrlBuilder parse(URL base, String input) {
        try {
            // A null base needs an absolute input; with a base, input may be relative to it.
            url = base == null ? new URL(input) : new URL(base, input);
        } catch (MalformedURLException e) {
            // The checked exception becomes an unchecked one, kept as the cause.
            throw new IllegalArgumentException("Invalid URL: " + input, e);
        }
        String scheme = url.getProtocol();
        if (!scheme.equals("http") && !scheme.equals("https")) {
            throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + scheme + "'");
        }
        return this;
    }

    /**
     * Returns null if parse was never called.
     */
    public URL build() {
        return url;
    }
}
