/*
 * Keeps only resultStatus from the raw payV2 map. With a null map, or no such key, getResultStatus
 * returns null.
 */
package com.android.mobile.diandao;

import java.util.Map;

/**
 * 支付宝 payV2 的结果
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
