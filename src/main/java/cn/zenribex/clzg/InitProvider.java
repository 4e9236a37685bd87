/*
 * Initializes the player library, enables WebView debugging for debuggable builds and watches the
 * clipboard, all from a content provider's onCreate, so it runs once when the app process starts.
 * When copied text is an http or https address whose query sets cleardata to app, the clipboard is
 * cleared and the address is opened through AppUtils one second later. openClipData makes the same
 * check once, on demand. The provider serves no data: every query and change method returns null
 * or zero.
 */
package cn.zenribex.clzg;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.URLUtil;

import cn.zenribex.common.utils.AppUtils;

import com.alivc.player.AliVcMediaPlayer;
import com.tencent.smtt.sdk.WebView;

import okhttp3.HttpUrl;

/**
 * APP初始化
 *
 */
public class InitProvider extends ContentProvider {
  /**
   * Built on the thread that creates the provider, which is the main thread, so delayed opens run
   * there.
   */
  private Handler mHandler = new Handler();

  public InitProvider() {
  }
  @Override
  public boolean onCreate() {
    AliVcMediaPlayer.init(getContext().getApplicationContext());
    addClipChangedListener();
    // Remote debugging of web content is on only when the manifest marks the app debuggable.
    WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    return true;
  }
  /**
   * 剪切板改变监听
   *
   */
  private ClipboardManager.OnPrimaryClipChangedListener mClipChangedListener;
  private ClipboardManager mClipboardManager;

  private void addClipChangedListener() {
    mClipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    // 移除之前注册的监听
    if (mClipChangedListener != null) {
      mClipboardManager.removePrimaryClipChangedListener(mClipChangedListener);
    }
    mClipChangedListener = () -> {
      ClipData primaryClip = mClipboardManager.getPrimaryClip();
      if (primaryClip != null) {
        CharSequence charSequence = primaryClip.getItemAt(0).getText();
        if (!TextUtils.isEmpty(charSequence)) {
          String string = charSequence.toString();
          if (isNativeUI(string)) {
            //使用前必须removePrimaryClipChangedListener
            mClipboardManager.removePrimaryClipChangedListener(mClipChangedListener);
            mClipboardManager.setPrimaryClip(ClipData.newPlainText(null, null));//清除剪切板的内容
            // Cancels any open still pending, so if two links are copied within one second only
            // the latest is opened.
            mHandler.removeCallbacksAndMessages(null);
            String cp = string;
            mHandler.postDelayed(()->{
              AppUtils.startOpenTypeProxy(getContext(), cp, false);
            }, 1000);
            // Added back only after the clear, so clearing the clipboard does not re-enter this
            // callback.
            mClipboardManager.addPrimaryClipChangedListener(mClipChangedListener);
          }
        }
      }
    };
    mClipboardManager.addPrimaryClipChangedListener(mClipChangedListener);
  }

  public static void openClipData(Context context) {
    // A Handler made here binds to the calling thread's looper, so the caller must be on a thread
    // that has one, such as the main thread.
    new Handler().postDelayed(()->{
      openCopyData(context);
    }, 1000);
  }

  /**
   * 是否为原生控制
   */
  public static boolean isNativeUI(String url) {
    // Only http and https text passes; anything else returns false before any parsing.
    if (!URLUtil.isNetworkUrl(url)){
      return false;
    }
    try {
      HttpUrl httpUrl = HttpUrl.parse(url);
      // parse gives null for a malformed address, and any exception also ends in false; the value
      // must equal app exactly, so cleardata set to App returns false.
      if (httpUrl != null) {
        if ("app".equals(httpUrl.queryParameter("cleardata"))) {
          return true;
        }
      }
    } catch (Exception e) {
    }
    return false;
  }

  /**
   * 打开粘贴板内容
   */
  private static void openCopyData(Context context) {
    ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData primaryClip = mClipboardManager.getPrimaryClip();
    if (primaryClip != null) {
      CharSequence charSequence = primaryClip.getItemAt(0).getText();
      if (!TextUtils.isEmpty(charSequence)) {
        String string = charSequence.toString();
        if (isNativeUI(string)) {
          mClipboardManager.setPrimaryClip(ClipData.newPlainText(null, null));//清除剪切板的内容
          AppUtils.startOpenTypeProxy(context, string, false);
        }
      }
    }
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
   
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection,
      String[] selectionArgs) {
    return 0;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }
}
