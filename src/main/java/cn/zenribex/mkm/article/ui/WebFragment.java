/*
 * Hosts a web view that loads a news page address from preferences and gives that page a
 * JavaScript bridge named UserUtil, through which it can open a location or category picker, open
 * a share dialog, and ask for the access token or device ID. Every bridge call first checks the
 * current page address, which the web view client records whenever a page starts loading. Requests
 * that answer later store the page's callback function name in a field. The answer is then sent
 * back by loading a javascript: URL that calls that function with the value as a single-quoted
 * string. Picker results return over LiveEventBus channels, and a token request that needed a
 * login is completed in onResume.
 */
package cn.zenribex.mkm.article.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.Observer;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.data.util.SensorsDataUtils;
import cn.zenribex.clzg.model.LocationDataModel;
import cn.zenribex.clzg.ui.ClzgShareDialog;
import cn.zenribex.clzg.ui.location.GetLacationActivity;
import cn.zenribex.clzg.ui.location.GetLacationListActivity;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.JsonUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class WebFragment extends BaseFragment {

    /**
     * Request code for both picker activities; onActivityResult only calls super, so results
     * arrive through the event bus instead.
     */
    private static final int GETLACTION = 10086;

    private View mContentView;
    private WebView webView;
    /**
     * Callback function names taken from the page's JSON requests; they stay empty until the page
     * makes the matching request.
     */
    private String callBackGetLactionName = "";
    private String callBackDeviceName = "";
    private String callBackgetToken = "";
    /**
     * Volatile because onPageStarted writes it on the UI thread while bridge methods, which post
     * their UI work with runOnUiThread, read it from another thread.
     */
    private volatile String mCurrentUrl;

    /**
     * Reloads the page after a refresh or a finished share so it shows the current state.
     */
    private ClzgShareDialog.OnShareClickListener mShareListener = new ClzgShareDialog.OnShareClickListener() {

        @Override
        public void onClickRefresh() {
            webView.reload();
        }

        @Override
        public void onShareComplete() {
            webView.reload();
        }
    };

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onPermissionGranted() {

    }

    public String getCallBackgetToken() {
        return callBackgetToken;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so setup runs only once; a reused view
        // is detached from its old parent first, because adding a view that still has a parent
        // throws IllegalStateException.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_web, container, false);
            initView();
            setViews();
            initLocation();
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.article, menu);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initView() {
        webView = mContentView.findViewById(R.id.web_view);
        webView.setWebViewClient(getWebViewClient());
        // The first load is issued here, before setViews applies the settings and registers the
        // bridge.
        webView.loadUrl(ShareClzgPreferences.getNewsUrl());
        // Observing with this fragment as owner delivers events only while it is active and drops
        // the observer when it is destroyed; empty locations are ignored.
        LiveEventBus.get().with("location", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String location) {
                if (!TextUtils.isEmpty(location)) {
                    subCommitLaction(location);
                }
            }
        });
        LiveEventBus.get().with("Category", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer category) {
                // Reads newData, which openSelectCategory sets before the category picker is
                // opened.
                Log.e("位置3", newData.getCallback() + category);
                subCommitCategory(category);
            }
        });
    }

    private void setViews() {
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);// 多窗口
        webSettings.setAppCacheEnabled(true);//开启 Application Caches 功能
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);//打开本地存储
        webSettings.setGeolocationEnabled(true);//是否使用定位

        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);//设置Application Caches缓存大小

        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);//设置支持插件
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        // The page reaches the bridge methods as window.UserUtil.<method>.
        webView.addJavascriptInterface(new UserUtilJsInterface(), "UserUtil");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onClick(int resId) {

    }

    public void showError(String error) {

    }

    // 转义后放入JS单引号字符串
    private static String escapeJs(String value) {
        // Null is returned as is, and string concatenation then writes it as null; backslashes are
        // doubled before quotes are escaped so the added backslashes are not doubled again, e.g.
        // O'Neil becomes O\'Neil.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    public void subCommitLaction(final String commitInfo) {
        // With callback onLoc and value A'B this loads javascript:onLoc('A\'B'); an empty callback
        // name yields javascript:('A\'B').
        webView.loadUrl("javascript:" + callBackGetLactionName + "('" + escapeJs(commitInfo) + "')");
    }

    public void subCommitDeviceId(final String commitInfo) {
        // Uses the callback name stored by getDeviceId.
        webView.loadUrl("javascript:" + callBackDeviceName + "('" + escapeJs(commitInfo) + "')");
    }

    public void subCommitPageBack() {
        webView.loadUrl("javascript:JSBridge.pageBackWard('detail')");
    }

    public void subCommitCategory(final int id) {
        // The id is an int, so it goes into the quotes unescaped; the function name comes from the
        // last openSelectCategory request.
        webView.loadUrl("javascript:" + newData.getCallback() + "('" + id + "')");
    }

    public void subCommitToken(final String token) {
        // Calls the function stored by getAccessToken(String), with the token as its single-quoted
        // argument.
        webView.loadUrl("javascript:" + callBackgetToken + "('" + token + "')");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Finishes a token request that was sent to login: getAccessToken(String) sets the tokenJs
        // flag to 1, and on return, if a callback is stored and the user is logged in, the token
        // is sent and the flag reset to 0 so it is delivered once.
        ShareClzgPreferences preferences = ShareClzgPreferences.getInstance();
        String access_token = "";
        if (preferences.getAccessToken() != null) {
            access_token = preferences.getAccessToken();
        }
        if (!TextUtils.isEmpty(callBackgetToken) && LoginStatusUtil.isLogin() && ShareClzgPreferences.getTokenJs() == 1) {
            subCommitToken(access_token);
            ShareClzgPreferences.setGetTokenJs(0);
        }
    }

    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded inside this same web view; returning true stops the
                // default handling.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Saved for isClzgUrl, which decides whether bridge calls are allowed on this
                // page.
                mCurrentUrl = url;
            }
        };
    }

    /**
     * Treats its argument as HTML content rather than an address, because loadData renders the
     * string itself as text/html in UTF-8; the settings here differ from setViews, e.g. default
     * caching and no wide viewport.
     */
    private void setWebView(String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);//设置缓存大小，我们设置为8M
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webView.loadData(url, "text/html; charset=UTF-8", null);

    }

    /**
     * Shape of the JSON that openShare receives; its lambda reads the fields directly.
     */
    private class ShareData {
        private String title;
        private String text;
        private String imageUrl;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Holds the callback name sent by loadAddressPickerView; the accessors are spelled
     * getCcallback and setCcallback.
     */
    private class GetLactionName {
        String callback;

        public String getCcallback() {
            return callback;
        }

        public void setCcallback(String callback) {
            this.callback = callback;
        }
    }

    /**
     * Parsed by both getDeviceId and getAccessToken(String), which only read the callback name.
     */
    private class GetTokenData {
        private String callback;

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }
    }

    /**
     * Last category request from the page; null until openSelectCategory runs, and its callback is
     * used when a category is chosen.
     */
    private NewData newData;

    private class NewData {
        private String callback;
        private List<DataBean> data;

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Only id and catName are passed to the picker; the other fields are parsed but not read
         * here.
         */
        public class DataBean {

            private int id;
            private String url;
            private String catName;
            private String badge;
            private String logo;
            private int isHot;
            private String __typename;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getCatName() {
                return catName;
            }

            public void setCatName(String catName) {
                this.catName = catName;
            }

            public String getBadge() {
                return badge;
            }

            public void setBadge(String badge) {
                this.badge = badge;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getIsHot() {
                return isHot;
            }

            public void setIsHot(int isHot) {
                this.isHot = isHot;
            }

            public String get__typename() {
                return __typename;
            }

            public void set__typename(String __typename) {
                this.__typename = __typename;
            }
        }
    }

    // 判断当前页面地址是否在允许调用接口的地址列表中
    private boolean isClzgUrl() {
        // A null address becomes empty, so nothing matches before the first page has started.
        String oldUrl = mCurrentUrl == null ? "" : mCurrentUrl;
        // The stored allowed list gets one more fixed entry appended, so the string always
        // contains a comma and the loop below makes the decision.
        String substring = ShareClzgPreferences.getAppOkUrl() + ",http://192.168.3.38:10086/h5";
        boolean result = false;
        if (!TextUtils.isEmpty(substring) && !substring.contains(",") && oldUrl.contains(substring)) {
            result = true;
        }
        if (!TextUtils.isEmpty(substring) && substring.contains(",")) {
            String[] split = substring.split(",");
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i]) && oldUrl.contains(split[i])) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    private void initLocation() {

    }

    class UserUtilJsInterface {

        @JavascriptInterface
        public void loadAddressPickerView(String name) {
            // Shows a toast and does nothing more when the page address is not allowed.
            if (!isClzgUrl()) {
                ToastUtils.showToast(getContext(), "不能执行该操作");
                return;
            }
            GetLactionName data = JsonUtil.json2Bean(name, GetLactionName.class);
            // The chosen location later arrives on the location channel and is passed to this
            // callback by subCommitLaction.
            callBackGetLactionName = data.getCcallback();
            startActivityForResult(new Intent(getActivity(), GetLacationActivity.class), GETLACTION);
        }

        @CheckLogin
        @JavascriptInterface
        public void openSelectCategory(String str) {
            if (!isClzgUrl()) {
                ToastUtils.showToast(getContext(), "不能执行该操作");
                return;
            }
            // The page's category list is turned into LocationDataModel items (name from catName,
            // id from id) for the picker; the choice comes back as an Integer on the Category
            // channel.
            NewData data = JsonUtil.json2Bean(str, NewData.class);
            newData = data;
            List<LocationDataModel> locationDataList = new ArrayList<>();
            for (NewData.DataBean dataBean : data.getData()) {
                LocationDataModel locationDataModel = new LocationDataModel();
                locationDataModel.setName(dataBean.getCatName());
                locationDataModel.setId(dataBean.getId());
                locationDataList.add(locationDataModel);
            }
            startActivityForResult(GetLacationListActivity.newIntent(getActivity(), locationDataList),
                GETLACTION);
        }

        @JavascriptInterface
        public void openShare(String str) {
            ShareData data = JsonUtil.json2Bean(str, ShareData.class);
            if (!isClzgUrl()) {
                ToastUtils.showToast(getContext(), "不能执行该操作");
                return;
            }
            // The dialog must be shown on the UI thread, so the bridge call only posts this work.
            getActivity().runOnUiThread(() -> {
                // Skips showing the dialog if the activity is already finishing.
                if (getActivity().getSupportFragmentManager() == null || getActivity().isFinishing()) {
                    return;
                }
                ClzgShareDialog.ShareModel shareModel = new ClzgShareDialog.ShareModel();
                shareModel.setImageUrl(data.imageUrl);
                shareModel.setText(data.text);
                shareModel.setTitle(data.title);
                shareModel.setUrl(data.url);
                // The report id is the web view's view id turned into a string, with report type
                // 1.
                shareModel.setJubaoId(webView.getId() + "");
                shareModel.setJubaoType(1);
                ClzgShareDialog clzgShareDialog = ClzgShareDialog.newInstance(
                    shareModel);
                clzgShareDialog.setOnShareClickListener(mShareListener);
                clzgShareDialog.showNow(getActivity().getSupportFragmentManager(), null);
            });
        }

        @CheckLogin
        @JavascriptInterface
        public String getAccessToken() {
            if (!isClzgUrl()) {
                return "";
            }
            String access_token = "";
            if (MemberModel.getInstance().getMember_id().length() > 0) {
                ShareClzgPreferences preferences = ShareClzgPreferences.getInstance();
                if (preferences.getAccessToken() != null) {
                    access_token = preferences.getAccessToken();
                }
            }
            return access_token;
        }

        @JavascriptInterface
        public String getDeviceId(String json) {
            if (!isClzgUrl()) {
                return "";
            }
            Log.e("设备id", json);
            GetTokenData data = JsonUtil.json2Bean(json, GetTokenData.class);
            callBackDeviceName = data.getCallback();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    subCommitDeviceId(SensorsDataUtils.getAndroidID());
                }
            });
            return SensorsDataUtils.getAndroidID();

        }

        @JavascriptInterface
        public void getAccessToken(String json) {
            if (!isClzgUrl()) {
                ToastUtils.showToast(getContext(), "不能执行该操作");
                return;
            }
            Log.e("tokenjs", json);
            GetTokenData data = JsonUtil.json2Bean(json, GetTokenData.class);
            callBackgetToken = data.getCallback();
            ShareClzgPreferences preferences = ShareClzgPreferences.getInstance();
            String access_token = "";
            if (preferences.getAccessToken() != null) {
                access_token = preferences.getAccessToken();
            }
            if (!TextUtils.isEmpty(callBackgetToken) && LoginStatusUtil.isLogin()) {
                // Copied to a new local because access_token is reassigned above, and an anonymous
                // Runnable can only capture effectively final variables.
                String token = access_token;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        subCommitToken(token);
                    }
                });
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        subCommitToken("");
                    }
                });
                ShareClzgPreferences.setGetTokenJs(1);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("wjkm://login")));

            }

        }
    }
}
