/*
 * Holds the Activity that a payment request runs against, fixed at construction.
 */
package pay;

import android.app.Activity;

public final class PayHandler {
    public final Activity activity;

    public PayHandler(Activity activity) {
        this.activity = activity;
    }
}
