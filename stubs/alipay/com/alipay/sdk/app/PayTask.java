// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, not served; it pays through the Alipay
// app and Alipay's servers). A billing service: it answers unpaid, every order coming back as
// cancelled by the user (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Pays the order string; blocks until the payment ends. Keys: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
