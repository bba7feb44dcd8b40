package q2;

import android.widget.TextView;

/** The emoji helper of a text view. */
public final class g_2 {
    public final TextView a;

    public g_2(TextView a) {
        this.a = a;
    }
}
