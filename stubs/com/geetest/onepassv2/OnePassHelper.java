// Stand-in for Geetest OnePass (com.geetest.onepassv2, not served by any registry): one-tap login through the
// mobile operator. There is no operator gateway here, so every token request fails.
package com.geetest.onepassv2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.geetest.onepassv2.listener.OnePassListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OnePassHelper {
    private static final OnePassHelper INSTANCE = new OnePassHelper();

    private OnePassHelper() {
    }

    public static OnePassHelper with() {
        return INSTANCE;
    }

    /**
     * This does nothing, unlike the SDK's init, which sets it up with the app id and timeout.
     */
    public void init(Context context, String appId, int timeout) {
    }

    /** One-tap login is not available: the listener gets onTokenFail on the main thread. */
    public void getToken(String phone, OnePassListener listener) {
        final JSONObject result = new JSONObject();
        try {
            result.put("phone", phone);
            result.put("msg", "one-tap login is not available");
        } catch (JSONException ignored) {
        }
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFail(result));
    }
}
