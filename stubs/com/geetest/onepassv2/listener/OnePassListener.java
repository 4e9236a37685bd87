// Stand-in for Geetest OnePass (com.geetest.onepassv2, not served by any registry): one-tap login through the
// mobile operator. There is no operator gateway here, so every token request fails.
package com.geetest.onepassv2.listener;

import org.json.JSONObject;

public interface OnePassListener {
    void onTokenSuccess(JSONObject result);

    void onTokenFail(JSONObject result);
}
