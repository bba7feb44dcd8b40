package provider;

import java.util.List;

/** Which downloadable font to ask for: the provider, its package and certificates, and the query. */
public final class FontConfig {
    public final String authority;
    public final String packageName;
    public final String query;
    public final List<List<byte[]>> certificates;

    public FontConfig(String authority, String packageName, String query, List<List<byte[]>> certificates) {
        this.authority = authority;
        this.packageName = packageName;
        this.query = query;
        this.certificates = certificates;
    }
}
