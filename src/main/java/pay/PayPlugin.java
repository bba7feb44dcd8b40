package pay;

import android.app.Activity;

/** The payment plugin; activity is the one it is attached to, null when detached. */
public final class PayPlugin {
    public Activity activity;
}
