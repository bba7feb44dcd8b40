// Stand-in for the Alipay SDK's PayTask: no payment service here; it reports only a fixed SDK version.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String getVersion() {
        return "15.8.00";
    }
}
