package viewcompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/** The content builder for API < 31; the built content is this object. The link URI and extras are not kept. */
public final class ContentBuilderCompat implements ContentBuilder {
    public ClipData clip;
    public int source;

    @Override
    public void setLinkUri(Uri linkUri) {
    }

    @Override
    public void setExtras(Bundle extras) {
    }

    @Override
    public Object build() {
        return this;
    }
}
