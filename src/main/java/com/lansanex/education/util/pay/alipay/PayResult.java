/*
 * Copies the three fields of an Alipay payV2 result map into an object; a null map leaves all
 * three fields null.
 */
package com.lansanex.education.util.pay.alipay;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回的结果 map：resultStatus（"9000" 为支付成功）、result 和 memo
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Prints all three fields, including memo, which has no getter.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
