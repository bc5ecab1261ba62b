package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the Alipay SDK (billing), which can't be had here: every payment answers unpaid,
// resultStatus "6001" (the user left the payment), and nothing is charged.
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> mResult = new HashMap<String, String>();
        mResult.put("resultStatus", "6001");
        mResult.put("result", "");
        mResult.put("memo", "用户中途取消");
        return mResult;
    }
}
