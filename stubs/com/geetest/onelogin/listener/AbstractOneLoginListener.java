// Stand-in for Geetest OneLogin (com.geetest.onelogin, not served by any registry): the token request's listener.
package com.geetest.onelogin.listener;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {
    /** The token request's result: status 200 with process_id and token, else the failure. */
    public abstract void onResult(JSONObject jsonObject);
}
