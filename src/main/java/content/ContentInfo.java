package content;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

/** Content from an input method: its URI, description and link; on API 25+ backed by the platform's InputContentInfo. */
public final class ContentInfo {
    private final Uri uri;
    private final ClipDescription description;
    private final Uri linkUri;
    private final Object platformInfo;

    public ContentInfo(Uri uri, ClipDescription description, Uri linkUri) {
        this.uri = uri;
        this.description = description;
        this.linkUri = linkUri;
        this.platformInfo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 ? new InputContentInfo(uri, description, linkUri) : null;
    }

    public Uri getUri() {
        return uri;
    }

    public ClipDescription getDescription() {
        return description;
    }

    public Uri getLinkUri() {
        return linkUri;
    }

    /** The platform InputContentInfo (API 25+), else null. */
    public Object getContentInfo() {
        return platformInfo;
    }

    public void requestPermission() {
        if (platformInfo != null) {
            ((InputContentInfo) platformInfo).requestPermission();
        }
    }
}
