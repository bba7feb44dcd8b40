// Stand-in for the Alipay SDK's AuthTask: no payment service here, so every request answers failed.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Always answers resultStatus 4000 (failed). */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "Alipay SDK not available");
        result.put("result", "");
        return result;
    }
}
