// Stand-in for the Alipay SDK's PayTask: no payment service here, so it has no SDK version to report.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String getVersion() {
        return null;
    }
}
