// Stand-in for the Alipay app-payment SDK (com.alipay.sdk.app.PayTask), written from the project's callers.
// A billing service: it never takes a payment. It answers resultStatus 6004 (result unknown), so the caller asks
// its own pay server (/unipay/query), which knows an order as paid only when a test marked it so.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * The activity is dropped; Alipay's PayTask uses it to open its payment pages.
     */
    public PayTask(Activity activity) {
    }

    /** Returns resultStatus/result/memo; always 6004 (result unknown), never 9000 (paid). */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6004");
        result.put("result", "");
        result.put("memo", "支付结果未知，请查询订单状态");
        return result;
    }
}
