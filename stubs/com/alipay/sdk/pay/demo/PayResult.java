// Stand-in for the result classes of Alipay's SDK demo (com.alipay.sdk.pay.demo, shipped as demo sources, in no
// artifact): they read the Map<String, String> that the served PayTask.payV2 / AuthTask.authV2 return.
package com.alipay.sdk.pay.demo;

import java.util.Map;

/** A payment's outcome: resultStatus ("9000": paid) and result (the signed data to verify). */
public class PayResult {
    /**
     * The demo's PayResult also keeps memo, but this stub does not.
     */
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
