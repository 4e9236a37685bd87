/*
 * Hosts an in-app WebView that loads a location-aware service page once a location callback
 * arrives, and sends every link the page opens out to other screens. onCreate adjusts the host
 * window, and onCreateView configures the WebView, its link handling, its progress display and the
 * back key. The lazy visibility hooks start and stop a LocationHelper. The first callback builds
 * the page URL from GlobalData.UserLocation, the member id and the Android ID, loads it, and
 * clears isload so later visits do not repeat the work.
 */
package cn.zenribex.mkm.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.clzg.data.util.SensorsDataUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseLazyFragment;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.loc.LocationHelper;
import cn.zenribex.mkm.ui.WebBrowser;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebServiceFragment extends BaseLazyFragment {
    @BindView(R.id.wb_service)
    WebView wbService;

    @BindView(R.id.loading)
    LinearLayout loading;

    private LocationHelper locationHelper;
    private double lat = 0;
    private double lng = 0;
    private boolean isload = true;
    public String device_id = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These settings affect the host activity's whole window: a translucent pixel format,
        // resizing for the soft keyboard, and the keyboard hidden at start.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        openInfoFragment();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Start time for the load-duration log written when progress reaches 100.
        long time = System.currentTimeMillis();

        View view = inflater.inflate(R.layout.activity_web_service_fragment, container, false);
        ButterKnife.bind(this, view);

        WebSettings webSettings = wbService.getSettings();
        // 设置允许运行JS
        webSettings.setJavaScriptEnabled(true);
        //支持app缓存
        webSettings.setAppCacheEnabled(true); // 开启h5(APPCache)缓存功能
        // The app cache is kept in a private "appcache" directory of the activity.
        webSettings.setAppCachePath(getActivity().getDir("appcache", 0).getPath());
        // 设置 Application Caches 缓存目录
        // 优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置可以使用localStorage
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        //把图片加载放在最后来加载渲染
        webSettings.setBlockNetworkImage(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        //置是否允许webview自动加载图片，这个是总开关
        webSettings.setLoadsImagesAutomatically(true);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB cap on the app cache.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        // 设置webview可访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setGeolocationEnabled(true);
        // Geolocation data is kept in a private "geolocation" directory of the activity.
        webSettings.setGeolocationDatabasePath(getActivity().getDir("geolocation", 0).getPath());

        wbService.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 处理新闻链接跳转
                if(url.startsWith("http:") ||url.startsWith("https:") ){
                    // http and https links never load in this WebView; they open in WebBrowser,
                    // with the URL passed as the "url" extra.
                    Intent intent = new Intent(getActivity(), WebBrowser.class);
                    intent.putExtra("url", url);
                    startActivity(intent);

                    return true;
                }
                //其他协议交给系统处理
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Other schemes go to whatever activity handles ACTION_VIEW for that URI. The
                // browsable category limits candidates to activities that accept links, and
                // clearing the component and selector leaves the choice to the system. A missing
                // handler is only logged.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w("WebServiceFragment", "No activity for url: " + url, e);
                }

                // Returning true from both branches means the WebView itself never navigates to a
                // clicked link.
                return true;
            }
        });

        wbService.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Images stay blocked until the page reports 100%, so text renders first; then the
                // loading view is hidden. Any progress below 100 shows the loading view again and
                // hides the WebView.
                if (newProgress == 100) {
                    view.getSettings().setBlockNetworkImage(false);
                    loading.setVisibility(View.GONE);
                    wbService.setVisibility(View.VISIBLE);
                    long now_time = System.currentTimeMillis();
                    // Elapsed time is measured from the start of onCreateView, not from loadUrl,
                    // and integer division truncates it, so 2,500 ms logs as 2s.
                    long progress_time = now_time - time;
                    Log.d("网页加载耗时", "时间: " + progress_time/1000 + "s");
                } else {
                    loading.setVisibility(View.VISIBLE);
                    wbService.setVisibility(View.GONE);
                }

            }
        });

        wbService.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {// webview can go back
                // Back steps through the WebView history first. When there is no history, or for
                // other keys or actions, false is returned so the activity handles the event.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (wbService.canGoBack()) {
                            wbService.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        return view;
    }


    @Override
    public void onFirstUserVisible() {
        locationHelper = LocationHelper.getInstance(600000);
        locationHelper.setCallBack(new LocationHelper.LocationCallBack() {
            @Override
            public void callBack(double longitude, double latitude) {

                // The URL takes the location from GlobalData.UserLocation rather than from the
                // callback's own arguments.
                String url = "http://api.example/src/html/ppr_service_index_fake.html?" +
                        "district=" + GlobalData.UserLocation.district +
                        "&citycode=" + GlobalData.UserLocation.cityCode +
                        "&lng=" + GlobalData.UserLocation.mLongitude +
                        "&lat=" + GlobalData.UserLocation.mLatitude +
                        "&mid=" + MemberModel.getInstance().getMember_id() +
                        "&device_id=" + getDevice_id();

                wbService.loadUrl(url);
                // After the first callback the helper is stopped and isload is cleared, so
                // onUserVisible no longer restarts location or reloads the page.
                locationHelper.stopAndWait();
                isload = false;
            }
        });
        locationHelper.start();
    }

    @Override
    public void onUserVisible() {
        // This runs only until the first-visible callback has loaded the page. This callback loads
        // the page without stopping the helper or clearing isload, so every further callback loads
        // it again.
        if (isload) {
            locationHelper = LocationHelper.getInstance(600000);
            locationHelper.setCallBack(new LocationHelper.LocationCallBack() {
                @Override
                public void callBack(double longitude, double latitude) {

                    String url = "http://api.example/src/html/ppr_service_index_fake.html?" +
                            "district=" + GlobalData.UserLocation.district +
                            "&citycode=" + GlobalData.UserLocation.cityCode +
                            "&lng=" + GlobalData.UserLocation.mLongitude +
                            "&lat=" + GlobalData.UserLocation.mLatitude +
                            "&mid=" + MemberModel.getInstance().getMember_id() +
                            "&device_id=" + getDevice_id();

                    wbService.loadUrl(url);
                }
            });
            locationHelper.start();

            // A toast warns whenever the global location flag reports failure.
            boolean getLocationSucc = GlobalData.UserLocation.getLocationSucc;
            if (!getLocationSucc) {
                ToastUtils.showToast(getContext().getApplicationContext(), "定位失败，请确认已开启GPS权限");
            }
        }
    }

    @Override
    public void onFirstUserInvisible() {
        // Both invisible hooks stop location updates; the null check covers going invisible before
        // any visible hook has created the helper.
        if (locationHelper != null) {
            locationHelper.stopAndWait();
        }
    }

    @Override
    public void onUserInvisible() {
        if (locationHelper != null) {
            locationHelper.stopAndWait();
        }
    }

    public String getDevice_id() {
        // The device id sent with the page is the Android ID from SensorsDataUtils, fetched again
        // on every call.
        return SensorsDataUtils.getAndroidID();
    }

    public void openInfoFragment() {

    }
}
