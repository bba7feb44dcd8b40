// Stand-in for appcompat's AppCompatEditText: the platform EditText is enough for this app's calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.EditText;

public class AppCompatEditText extends EditText {
    public AppCompatEditText(Context context) {
        super(context);
    }
}
