// Stand-in for Geetest OneLogin (com.geetest.onelogin, not served by any registry): one-tap sign-in with the number of
// the SIM, through the mobile operator. There is no operator gateway here, so every token request fails.
package com.geetest.onelogin;

import android.os.Handler;
import android.os.Looper;

import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    /** One-tap sign-in is not available: the listener gets a result with status 500 on the main thread. */
    public void requestToken(AbstractOneLoginListener listener) {
        final JSONObject result = new JSONObject();
        try {
            result.put("status", 500);
            result.put("msg", "one-tap login is not available");
        } catch (JSONException ignored) {
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }
}
