/*
 * Shows a web page inside the app and offers sharing, collecting, copying and opening it
 * elsewhere. onCreate reads the intent, may append a value query parameter, builds the WebView in
 * code and loads the address. The two WebView clients keep the toolbar title, the close button and
 * the full-screen video container in step with the page. onBackPressed unwinds full screen first,
 * then page history, then the screen. The menu dialog calls back through the listener methods,
 * which all read the live address and title through currentUrl and currentTitle.
 */
package cn.zenribex.mkm.ui;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.widget.dialog.SelectFriendesDialog;
import cn.zenribex.mkm.common.widget.dialog.WebBrowserMoreDialog;
import cn.zenribex.mkm.common.widget.listener.WebBrowseMoreListener;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.model.ShareMessageData;
import cn.zenribex.mkm.model.datasources.CircleData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.ui.circle.FriendCircleImage;

import org.xutils.common.Callback;

/**
 * 应用内浏览器："url" 为网址；"web_type" 1 加群页、2 投诉页时，"value"(群号/被投诉人)随网址带给页面。
 * 右上角菜单：发给朋友、分享到朋友圈、收藏、复制链接、在浏览器打开。
 */
public class WebBrowser extends BaseActivity implements WebBrowseMoreListener {

    /**
     * 网页消息(分享给朋友)
     */
    private static final int SHARE_TYPE_WEB = 4;

    /**
     * 朋友圈的网页动态
     */
    private static final int CIRCLE_SHOW_TYPE_WEB = 330;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_close)
    View btnClose;
    @BindView(R.id.frame_web_video)
    FrameLayout frameWebVideo;
    @BindView(R.id.rl_web)
    RelativeLayout rlWeb;

    private WebView webView;
    /**
     * The intent address, possibly with the value parameter added; currentUrl falls back to it
     * before the WebView reports an address of its own.
     */
    private String url;
    /**
     * Non-null exactly while a page video is shown full screen; onBackPressed uses it to decide
     * whether back should leave full screen.
     */
    private View customView;
    /**
     * Kept so onHideCustomView can tell the page that full screen has ended.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        btnClose.setOnClickListener(v -> finish());

        url = getIntent().getStringExtra("url");
        String value = getIntent().getStringExtra("value");
        // The value is appended only when web_type is non-zero, value is non-empty and there is a
        // url. For example, an address with query x=1 and value 88 becomes x=1&value=88.
        // Uri.Builder encodes the value.
        if (getIntent().getIntExtra("web_type", 0) != 0 && !TextUtils.isEmpty(value) && url != null) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("value", value).build().toString();
        }

        // The WebView is created in code and added to rlWeb. This lets onDestroy detach it and
        // destroy it.
        webView = new WebView(this);
        rlWeb.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                // The close button appears only when there is history to go back through. On the
                // first page, back already leaves the screen.
                btnClose.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                toolbarTitle.setText(title);
            }

            /**
             * 网页视频全屏：放进全屏容器
             */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The view and callback are stored so that back or onHideCustomView can undo full
                // screen later.
                customView = view;
                customViewCallback = callback;
                frameWebVideo.addView(view);
                frameWebVideo.setVisibility(View.VISIBLE);
                rlWeb.setVisibility(View.GONE);
            }

            @Override
            public void onHideCustomView() {
                // This reverses onShowCustomView. The callback is told once and then cleared, so a
                // repeated hide does not notify the page again.
                frameWebVideo.removeAllViews();
                frameWebVideo.setVisibility(View.GONE);
                rlWeb.setVisibility(View.VISIBLE);
                customView = null;
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
            }
        });
        // If there is no url, nothing is loaded and the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu item is added in code rather than from a menu resource, and it always shows as
        // an icon.
        menu.add(0, R.id.menu_more, 0, R.string.a_more).setIcon(R.drawable.mkm_a_more).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_more) {
            // The dialog reports the chosen action through the WebBrowseMoreListener methods of
            // this activity.
            WebBrowserMoreDialog dialog = new WebBrowserMoreDialog();
            dialog.setOnWebBrowseMoreListener(this);
            dialog.show(getFragmentManager(), "web_browse_more");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back works in this order: leave video full screen, then go back in page history, then
        // the normal back behaviour. The toolbar arrow goes through here too.
        if (customView != null) {
            webView.getWebChromeClient().onHideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private String currentUrl() {
        // The WebView's address is used when it has one; otherwise the intent address is used.
        return webView.getUrl() != null ? webView.getUrl() : url;
    }

    private String currentTitle() {
        // TextUtils.isEmpty covers both a null and an empty title. In either case the address is
        // used as the title.
        return TextUtils.isEmpty(webView.getTitle()) ? currentUrl() : webView.getTitle();
    }

    @Override
    public void sendFriend() {
        ShareMessageData message = new ShareMessageData();
        // Type 4 marks a web message. The page title goes into setUrl and the address into
        // setWeburl.
        message.setType(SHARE_TYPE_WEB);
        message.setUrl(currentTitle());
        message.setWeburl(currentUrl());
        SelectFriendesDialog dialog = new SelectFriendesDialog();
        dialog.setShareMessage(message);
        dialog.show(getFragmentManager(), "select_friendes");
    }

    @Override
    public void shareCircle() {
        CircleModel.UrlBean urlBean = new CircleModel.UrlBean();
        urlBean.setUrl_href(currentUrl());
        urlBean.setUrl_title(currentTitle());
        Intent intent = new Intent(this, FriendCircleImage.class);
        intent.putExtra("url_bean", urlBean);
        // FriendCircleImage receives the url bean and show type 330, so it composes a web-link
        // post.
        intent.putExtra("m_show_type", CIRCLE_SHOW_TYPE_WEB);
        startActivity(intent);
    }

    @Override
    public void collection() {
        // Posts a request with the member id, an empty string, the title and the address.
        CircleData.getInstance().collectURL(MemberModel.getInstance().getMember_id(), "", currentTitle(), currentUrl(),
                new Callback.CommonCallback<BaseJson<Object>>() {
                    @Override
                    public void onSuccess(BaseJson<Object> result) {
                        // The collect counts as successful only when the reply, its data and a
                        // data_code of 1 are all present. Anything else shows the failure message.
                        boolean ok = result != null && result.getData() != null && result.getData().getData_code() == 1;
                        ToastUtils.showToast(getApplicationContext(), getString(ok ? R.string.collect_success : R.string.operate_fail));
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast(getApplicationContext(), getString(R.string.operate_fail));
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
    }

    @Override
    public void copyUrl() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard entry is labelled "url" and holds the current address, not the intent
        // address.
        clipboard.setPrimaryClip(ClipData.newPlainText("url", currentUrl()));
        ToastUtils.showToast(getApplicationContext(), getString(R.string.web_copied));
    }

    @Override
    public void openWeb() {
        // ACTION_VIEW passes the current address to whichever app handles it outside this browser.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl())));
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from the layout before destroy, and both steps happen before
        // super.onDestroy.
        rlWeb.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
