package viewcompat;

import android.content.ClipData;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;

public final class ContentUtils {
    private ContentUtils() {}

    /** Hands content to the view; returns what it did not consume, null when it took everything. */
    public static Object performReceiveContent(View view, Object content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return view.performReceiveContent((ContentInfo) content);
        }
        // Before API 31 an editable text view takes the clip's text at its selection.
        if (!(view instanceof TextView) || !(((TextView) view).getText() instanceof Editable)) {
            return content;
        }
        Editable text = (Editable) ((TextView) view).getText();
        ClipData clip = ((ContentBuilderCompat) content).clip;
        for (int i = 0; i < clip.getItemCount(); i++) {
            CharSequence item = clip.getItemAt(i).coerceToText(view.getContext());
            int start = Math.max(0, Selection.getSelectionStart(text));
            int end = Math.max(start, Selection.getSelectionEnd(text));
            text.replace(start, end, item);
        }
        return null;
    }
}
