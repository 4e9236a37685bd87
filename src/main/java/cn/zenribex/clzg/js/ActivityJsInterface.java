/*
 * Attaches a JsInterface bridge under the JavaScript name AppUtil to either the com.tencent.smtt
 * WebView or the platform WebView, and installs a client that handles every navigation itself.
 * http and https links go to AppUtils.startOpenTypeProxy, and links with any other scheme are
 * dropped.
 */
package cn.zenribex.clzg.js;

import android.app.Activity;
import android.webkit.URLUtil;

import cn.zenribex.common.utils.ActivityUtil;
import cn.zenribex.common.utils.AppUtils;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ActivityJsInterface extends JsInterface {

    private ActivityJsInterface(Activity activity) {
        super(activity);
    }

    /**
     * The constructor is private, so init is the only way to build one. The host Activity comes
     * from the WebView's context.
     */
    public static ActivityJsInterface init(WebView webView) {
        ActivityJsInterface jsInterface = new ActivityJsInterface(ActivityUtil.getActivity(webView.getContext()));

        webView.addJavascriptInterface(jsInterface, "AppUtil");
        webView.setWebViewClient(getWebViewClient());
        return jsInterface;
    }

    private static WebViewClient getWebViewClient() {
        return new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                    AppUtils.startOpenTypeProxy(view.getContext(), url);
                }
                // Returning true for every URL means the WebView never loads a navigation itself,
                // so a custom-scheme link does nothing.
                return true;
            }
        };
    }

    /**
     * Java picks this overload by the argument's static type. The two client factories cannot be
     * merged because their WebViewClient types are unrelated classes.
     */
    public static ActivityJsInterface init(android.webkit.WebView webView) {
        ActivityJsInterface jsInterface = new ActivityJsInterface(ActivityUtil.getActivity(webView.getContext()));

        webView.addJavascriptInterface(jsInterface, "AppUtil");
        webView.setWebViewClient(getWebViewClients());
        return jsInterface;
    }

    private static android.webkit.WebViewClient getWebViewClients() {
        return new android.webkit.WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                    AppUtils.startOpenTypeProxy(view.getContext(), url);
                }
                return true;
            }
        };
    }

}
