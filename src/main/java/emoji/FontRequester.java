package emoji;

import android.content.Context;
import android.provider.FontRequest;
import android.provider.FontsContract;

import fonts.FontFetchResult;
import loading.LoadCallback;
import provider.FontConfig;

/** Loads the emoji font from a font provider and reports to callback, read under lock. */
public final class FontRequester {
    public final Object lock = new Object();
    public final Context context;
    public final FontConfig config;
    public LoadCallback callback;

    public FontRequester(Context context, FontConfig config, LoadCallback callback) {
        this.context = context;
        this.config = config;
        this.callback = callback;
    }

    /** Asks the provider for the font; a failed request or other than one font fails. */
    public FontFetchResult fetchFont() throws Exception {
        FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null,
                new FontRequest(config.authority, config.packageName, config.query, config.certificates));
        if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContract.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length != 1) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return new FontFetchResult(fonts[0].getUri(), fonts[0].getResultCode());
    }

    /** Ends the load: the callback is dropped so it is told nothing more. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
