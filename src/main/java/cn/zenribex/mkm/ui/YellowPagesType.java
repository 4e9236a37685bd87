/*
 * Shows the web page at GlobalData.YellowPageUrl in a WebView under a title bar. onCreate builds a
 * loading dialog that cannot be cancelled, configures the WebView, and writes the user's longitude
 * and latitude into the cookie store through synCookies. It then installs a client and a key
 * listener, loads the page, and calls getCookie to read those cookies back five seconds later. The
 * client keeps http and https navigation inside the WebView, hands other schemes to the system,
 * and shows the dialog from page start to page finish. The hardware back key and the title bar
 * back button both step back through WebView history when it is available.
 */
package cn.zenribex.mkm.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.config.GlobalData;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

/**
 * 黄页资讯 分类入口
 */
public class YellowPagesType extends BaseActivity {
	@BindView(R.id.ttb_yellow_pages_type)
	TemplateTitleBar ttbYellowPagesType;
	@BindView(R.id.wb_yellow_pages)
	WebView wbYellowPages;
	/**
	 * Shared by the page callbacks: shown in onPageStarted and dismissed in onPageFinished, so
	 * every page load shows it once.
	 */
	Dialog loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Not cancelable, so the user cannot dismiss it while a page is loading; it closes only
		// when onPageFinished runs.
		loading = new LoadingDialog(this).setMessage("加载中...").setDialogCancelable(false);
		setContentView(R.layout.activity_yellow_pages_type);
		ButterKnife.bind(this);
		WebSettings webSettings = wbYellowPages.getSettings();
		//启用JavaScript
		webSettings.setJavaScriptEnabled(true);
		//设置支持缓存
		webSettings.setAppCacheEnabled(true);
		//设置缓存类型：不使用缓存
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		//设置支持DOM StorageAPI，该API主要功能是增强Web存储数据添删查改接口
		webSettings.setDomStorageEnabled(true);
		webSettings.setSupportZoom(true);//设置支持缩放
		webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setAllowFileAccess(true);//设置可以访问文件
		webSettings.setDatabaseEnabled(true); //启用内置Web SQL数据库
		//Cookie处理
		synCookies(this);
		wbYellowPages.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Web URLs load in this WebView. Any other scheme goes out as an ACTION_VIEW
				// intent instead, and the method returns true so the WebView does not try to load
				// it itself.
				if (url.startsWith("http:") || url.startsWith("https:")) {
					view.loadUrl(url);
					return false;
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					// Clearing the component and selector lets the system pick the handler from
					// the URI alone; startActivity throws ActivityNotFoundException if no app
					// takes the scheme.
					intent.setComponent(null);
					intent.setSelector(null);
					startActivity(intent);
				}
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String s, Bitmap bitmap) {
				super.onPageStarted(view, s, bitmap);
				loading.show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				loading.dismiss();
			}
		});
		wbYellowPages.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Consumes back only while there is history to return to; returning false leaves
				// the key to the activity's default handling.
				if ((keyCode == KeyEvent.KEYCODE_BACK) && wbYellowPages.canGoBack()) {
					wbYellowPages.goBack();
					return true;
				}
				return false;
			}
		});
		String url = GlobalData.YellowPageUrl;
		wbYellowPages.loadUrl(url);
		// Started after loadUrl, so the cookies are read back once the five-second timer ends.
		getCookie(this);
		ttbYellowPagesType.setBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mirrors the hardware back key, but ends the activity once the history is
				// exhausted.
				if (wbYellowPages.canGoBack()) {
					wbYellowPages.goBack();
				} else {
					finish();
				}
			}
		});

	}

	/**
	 * Static and independent of the WebView, so it can run before any page loads. It turns cookies
	 * on, prints the stored long and lati values, clears session cookies, writes the current
	 * location, then syncs.
	 */
	public static void synCookies(Context context) {
		// sync cookie
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		System.out.println("long:" + cookieManager.getCookie("long"));
		System.out.println("lati:" + cookieManager.getCookie("lati"));
		// Session cookies are removed before the new values are set, so this step must come first
		// or it could wipe them.
		cookieManager.removeSessionCookie();
		// The number is turned into text by concatenating it with an empty string; a longitude of
		// 116.4 is stored as "116.4".
		cookieManager.setCookie("long", GlobalData.UserLocation.mLongitude + "");
		cookieManager.setCookie("lati", GlobalData.UserLocation.mLatitude + "");
		// Flushes the written values to the shared cookie store.
		CookieSyncManager.getInstance().sync();
	}

	public void getCookie(Context context) {
		CookieSyncManager.createInstance(context);
		final CookieManager cookieManager = CookieManager.getInstance();
		// A 5000 ms timer with 100 ms ticks and an empty onTick acts as a one-shot five-second
		// delay, so only onFinish does anything.
		new CountDownTimer(5000, 100) {
			@Override
			public void onTick(long l) {
			}

			@Override
			public void onFinish() {
				String long1 = cookieManager.getCookie("long");
				String lati1 = cookieManager.getCookie("lati");
				// getCookie returns null when nothing is stored, so each value is printed only if
				// present.
				if (long1 != null) System.out.println("我的long:" + long1);
				if (lati1 != null) System.out.println("我的lati:" + lati1);
			}
		}.start();
	}

}
