/*
 * Shows a single notice. The notice id arrives as an intent extra, the presenter fetches it, and
 * showData fills the title and formatted time, then renders the content HTML in a Tencent X5
 * WebView. Link taps in the rendered page go through the shared WebViewClient from
 * getWebViewClient. http and https links are passed to AppUtils, local and script links are
 * dropped, and other links load in place.
 */
package cn.zenribex.clzg.ui.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.NoticeModel;
import cn.zenribex.clzg.presenter.message.NoticeDetaisContract;
import cn.zenribex.clzg.presenter.message.NoticeDetaisPresnenter;
import cn.zenribex.clzg.utils.Utils;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.AppUtils;
import cn.zenribex.common.utils.TimeUtil;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class NoticeDetailsActivity extends BaseActivity implements NoticeDetaisContract.INotice {

    private TextView tvTime;
    private WebView wbInfoDetail;
    /**
     * Extra key written by newInstance and read back in initView.
     */
    private static String MESSAGEID = "messageid";
    private String noticeId;
    private TextView tvTitle;
    private NoticeDetaisPresnenter presnenter;

    public static Intent newInstance(Context context, String messageId) {

        Intent intent = new Intent(context, NoticeDetailsActivity.class);
        intent.putExtra(MESSAGEID, messageId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_details);
        initView();
    }

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvTitle = findViewById(R.id.tv_title_name);
        tvTime = findViewById(R.id.tv_time);
        wbInfoDetail = findViewById(R.id.wb_info_detail);
        // The client is attached before any content loads, so links are routed from the first
        // render.
        wbInfoDetail.setWebViewClient(getWebViewClient());
        noticeId = getIntent().getStringExtra(MESSAGEID);

        presnenter = new NoticeDetaisPresnenter(this);
        // If the extra is missing, noticeId is null and is passed to the presenter unchanged.
        presnenter.getData(noticeId);
    }

    @Override
    public void showProgress(boolean show) {

    }

    @Override
    public void showData(NoticeModel model) {
        tvTitle.setText(model.getTitle());
        tvTime.setText(TimeUtil.getTimeStr(model.getCreate_time()));

        // Settings are applied on every showData call, before loadDataWithBaseURL, so they hold
        // for the content being loaded.
        WebSettings settings = wbInfoDetail.getSettings();
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(-1);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        settings.setAllowFileAccess(false);
        settings.setDefaultTextEncodingName("UTF-8");

        // With null base and history URLs the page has no origin of its own. The content is passed
        // through Utils.getNewContent before being rendered as UTF-8 HTML.
        wbInfoDetail.loadDataWithBaseURL(null, Utils.getNewContent(model.getContent()), "text/html", "UTF-8", null);
    }

    /**
     * Static and anonymous, with no reference to the activity; it uses only the WebView and its
     * context passed in on each call.
     */
    public static WebViewClient getWebViewClient() {
        return new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                // http(s) links are handed to the app's opener, local file, content and script links
                // are not followed, everything else stays in the page
                if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                    AppUtils.startOpenTypeProxy(view.getContext(), url);
                } else if (!isLocalOrScriptUrl(url)) {
                    view.loadUrl(url);
                }
                // Always true, so the WebView never navigates by itself; every URL is handled by
                // one of the branches above.
                return true;
            }
        };
    }

    /**
     * A null URL counts as local, so it is neither opened nor loaded. The scheme is taken after
     * trimming and compared case-insensitively, so " JavaScript:x" gives "JavaScript" and matches.
     * A URL with no scheme returns false and is loaded in the view.
     */
    private static boolean isLocalOrScriptUrl(String url) {
        if (url == null) {
            return true;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "file".equalsIgnoreCase(scheme)
                || "content".equalsIgnoreCase(scheme)
                || "javascript".equalsIgnoreCase(scheme);
    }
}
