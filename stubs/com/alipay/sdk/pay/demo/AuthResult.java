// Stand-in for the result classes of Alipay's SDK demo (com.alipay.sdk.pay.demo, shipped as demo sources, in no
// artifact): they read the Map<String, String> that the served PayTask.payV2 / AuthTask.authV2 return.
package com.alipay.sdk.pay.demo;

import java.util.Map;

/**
 * An authorization's outcome: resultStatus ("9000": done) and, from the "k=v&k=v" result string,
 * result_code ("200": granted) and auth_code. With removeBrackets, values lose their surrounding quotes
 * or braces.
 */
public class AuthResult {
    /**
     * The demo's AuthResult also keeps memo, the raw result and alipay_open_id, but this stub
     * reads only resultStatus, result_code and auth_code.
     */
    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) return;
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) value = removeBrackets(value);
            if (key.equals("result_code")) resultCode = value;
            else if (key.equals("auth_code")) authCode = value;
        }
    }

    private static String removeBrackets(String value) {
        if (value.length() >= 2 && ((value.startsWith("\"") && value.endsWith("\""))
                || (value.startsWith("{") && value.endsWith("}")))) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
