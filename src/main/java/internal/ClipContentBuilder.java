/*
 * Adapts the platform ContentInfo.Builder to the ContentBuilder interface, passing each setter and
 * build straight to it.
 */
package internal;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import viewcompat.ContentBuilder;

/** The content builder for API 31+: builds the platform's ContentInfo. */
public final class ClipContentBuilder implements ContentBuilder {
    private final ContentInfo.Builder builder;

    public ClipContentBuilder(ClipData clip, int source) {
        // Clip and source are fixed here; the setters only add the optional link uri and extras.
        this.builder = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public Object build() {
        return builder.build();
    }
}
