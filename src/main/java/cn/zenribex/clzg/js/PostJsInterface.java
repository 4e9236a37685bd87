/*
 * Post-detail version of the bridge. It attaches to the com.tencent.smtt WebView as AppUtil with a
 * WebViewClient supplied by the caller, and feeds the post's content, author and share QR URL into
 * the base setData. It also supplies share data for media previews and a getPost call that returns
 * the whole post as JSON.
 */
package cn.zenribex.clzg.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.common.utils.ActivityUtil;
import cn.zenribex.common.utils.JsonUtil;
import cn.zenribex.im.config.GlobalData;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class PostJsInterface extends JsInterface {

    private PostModel mPostMode;

    private PostJsInterface(Activity activity) {
        super(activity);
    }

    public static PostJsInterface init(WebView webView, WebViewClient client) {
        PostJsInterface jsInterface = new PostJsInterface(ActivityUtil.getActivity(webView.getContext()));

        webView.addJavascriptInterface(jsInterface, "AppUtil");
        webView.setWebViewClient(client);
        return jsInterface;
    }

    public void setData(PostModel postMode) {
        // The field must be set before super.setData, because the base class calls createShareData
        // while it builds video and audio previews, and that method reads mPostMode. A null
        // postMode throws at the getter call.
        this.mPostMode = postMode;
        super.setData(mPostMode.getPostContentModels(), mPostMode.getMemberModel(), mPostMode.getShare_qr_url());
    }


    @Override
    ClzgShareDialog.ShareModel createShareData() {
        ClzgShareDialog.ShareModel shareModel = new ClzgShareDialog.ShareModel();
        shareModel.setImageUrl(mPostMode.getCover());
        shareModel.setText(mPostMode.getAbsract());
        shareModel.setTitle(mPostMode.getTitle());
        // URL_SHARE_ARTICLE is used as a format string and filled with the post id by
        // String.format.
        shareModel.setUrl(String.format(GlobalData.URL_SHARE_ARTICLE, mPostMode.getId()));
        return shareModel;
    }

    @JavascriptInterface
    public String getPost() {
        return mPostMode == null ? null : JsonUtil.bean2Json(mPostMode);
    }
}
