package fonts;

import android.net.Uri;

/** The font a provider returned: its file's uri and the provider's result code (0 is OK). */
public final class FontFetchResult {
    public final Uri uri;
    public final int resultCode;

    public FontFetchResult(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
