// Stand-in for ShareSDK (cn.sharesdk, not served by any registry): share to other apps. The other apps are
// not installed here, so every share ends in the listener's onError.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

/**
 * The activity WeChat calls back into (the app's wxapi.WXEntryActivity extends it). WeChat is not
 * installed here, so no message from it ever arrives.
 */
public class WechatHandlerActivity extends Activity {
    /** WeChat asks the app for a message. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat shows a message from the app. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
