package q2;

import android.widget.TextView;

/** The emoji helper of a text view. */
public final class EmojiTextViewHelper {
    public final TextView textView;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
