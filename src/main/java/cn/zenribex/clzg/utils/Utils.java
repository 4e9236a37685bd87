/*
 * Static helpers used across the app: password and e-mail checks, a click throttle,
 * percent-encoding, HTML and CSS rewriting for embedded content, Glide image and avatar loading,
 * color lookup by level, local IP lookup, and reflective checks on an activity's window theme and
 * orientation. Most methods stand alone; the shared state is the lastClickTime stamp kept by
 * isFastClick and the rex_pass pattern refreshed by isPasswordValid. getNewContent hands each
 * style attribute to cssStr, which uses isNumeric, and getIpAddress picks intIP2StringIP or
 * getLocalIp by network type. The two avatar loaders share the same color and border logic and
 * differ in caching and Glide scope.
 */
package cn.zenribex.clzg.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.config.GlobalData;
import cn.zenribex.common.drawable.AvatarTransformation;
import cn.zenribex.common.drawable.RoundedAvatarDrawable;
import cn.zenribex.common.drawable.RoundedDrawable;
import cn.zenribex.common.utils.LocalDataUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 工具类
 */
public final class Utils {

    /**
     * Uppercase hex digit table indexed by a nibble value 0 to 15; encode uses it to write each
     * byte as two hex characters.
     */
    static final String digits = "0123456789ABCDEF";
    /**
     * Minimum gap in milliseconds that isFastClick requires between two calls before it returns
     * true.
     */
    private static final int MIN_CLICK_DELAY_TIME = 2000;
    /**
     * Time of the previous isFastClick call, shared by every caller; it starts at 0, so the first
     * call always passes the gap check.
     */
    private static long lastClickTime;
    /**
     * Accepts 6 to 16 ASCII letters or digits, and the two lookaheads reject strings made only of
     * digits or only of letters.
     */
    private static final String REX_PASSWORD = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
    private static final String REX_EMAIL = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
    /**
     * Eleven-digit numbers: a three-digit prefix from the listed groups followed by exactly eight
     * more digits.
     */
    private static final String REX_MOBILE = "^((1[358][0-9])|(14[57])|(17[0678])|(19[89])|(16[6]))\\d{8}$";
    /**
     * Holds the last pattern read from preferences by isPasswordValid; it is overwritten on every
     * call.
     */
    private static String rex_pass = "";

    /**
     * Returns true only when at least MIN_CLICK_DELAY_TIME ms have passed since the previous call,
     * e.g. calls at 0, 1500 and 3600 ms give true, false, true.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The stamp is updated on every call, including rejected ones, so repeated taps keep
        // pushing the allowed time forward.
        lastClickTime = curClickTime;
        return flag;
    }

    private Utils() {
    }

    // 密码验证
    public static boolean isPasswordValid(String password) {
        // The pattern comes from preferences and is compiled again on each call, so a changed
        // preference takes effect at once.
        rex_pass = ShareClzgPreferences.getKeyPassReg();
        Pattern pattern = Pattern.compile(rex_pass);
        Matcher mat = pattern.matcher(password);
        // matches() requires the whole password to fit the pattern, not just a part of it.
        return mat.matches();
    }


    // 手机号验证（当前不做校验，始终通过）
    public static boolean isMobileNO(String mobiles) {
        return true;
    }

    // 邮箱验证
    public static boolean isEmail(String strEmail) {
        Pattern p = Pattern.compile(REX_EMAIL);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    /**
     * 判断后台服务是否存在
     */
    public static boolean serviceIsRunning(Context mContext) {
        ActivityManager myManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; the check compares fully qualified
        // class names exactly.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals("cn.zenribex.clzg.utils.RecordingService")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断socket服务是否存在
     */
    public static boolean socketIsRunning(Context mContext) {
        ActivityManager myManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < runningService.size(); i++) {
            // Same scan as serviceIsRunning, but matching the socket service class name.
            if (runningService.get(i).service.getClassName().equals("cn.zenribex.clzg.utils.WebSocket.SocketService")) {
                return true;
            }
        }
        return false;
    }


    /**
     * java url编码
     */
    public static String encode(String input) {
        // Sixteen spare chars leave room for a few escaped characters before the builder has to
        // grow.
        StringBuilder resultStr = new StringBuilder(input.length() + 16);
        for (int i = 0; i < input.length(); i++) {
            char ch = input.charAt(i);
            // Letters, digits and the four marks ".-*_" are copied as they are; every other char
            // is percent-encoded.
            if (((ch >= 'A') && (ch <= 'Z')) || ((ch >= 'a') && (ch <= 'z')) || ((ch >= '0') && (ch <= '9'))
                    || (".-*_".indexOf(ch) > -1)) {
                resultStr.append(ch);
            } else {
                // Bytes come from the platform default charset (UTF-8 on Android), so "é" becomes
                // "%C3%A9" and a space becomes "%20".
                byte[] bytes = new String(new char[]{ch}).getBytes();
                for (int j = 0; j < bytes.length; j++) {
                    resultStr.append('%');
                    // The mask and shift take the high nibble of the byte, e.g. 0x2F gives 2, and
                    // the next line takes the low nibble F.
                    resultStr.append(digits.charAt((bytes[j] & 0xf0) >> 4));
                    resultStr.append(digits.charAt(bytes[j] & 0xf));
                }
            }
        }
        return resultStr.toString();
    }

    /**
     * 去掉空格换行符等其他字符
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // The "\s*" branch already covers tabs, returns and newlines, so "a b\nc" becomes
            // "abc"; a null input yields "".
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 加载图片
     */
    public static void loadImageThumbnail(Object url, ImageView imageView, int loading_sr, int roundedValue, Context context) {
        // A decoded bitmap is wrapped in a RoundedDrawable sized to the view's measured size; if
        // decoding gives null, the raw resource drawable is used instead.
        Bitmap bitmap = LocalDataUtil.getBitmap(imageView.getContext(), loading_sr);
        Drawable placeholder;
        if (bitmap == null) {
            placeholder = ContextCompat.getDrawable(imageView.getContext(), loading_sr);
        } else {
            placeholder = new RoundedDrawable(bitmap, roundedValue);
            placeholder.setBounds(0, 0, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
        }
        RequestOptions requestOptions = new RequestOptions();
        // The same drawable serves as placeholder and error image; CenterCrop runs before
        // RoundedCorners so the corners are cut on the cropped frame, and dontAnimate stops the
        // fade-in.
        requestOptions = requestOptions.placeholder(placeholder).error(placeholder).transforms(new CenterCrop(), new RoundedCorners(roundedValue)).dontAnimate();
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(url).into(imageView);
    }

    /**
     * 解决内容中图片过大并且偏移原本width(因为手机宽度和此宽度不一致,全屏软件)
     */
    public static String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        // Each img is forced to full width with a fallback image on load error.
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("max-width", "90%").attr("alt", "找不到图片").attr("onerror", "this.onerror=null;this.src='https://www.news-portal.example/static/images/site_default.jpg';");
        }
        // Images now carry a width attribute from the loop above, so this pass rewrites the style
        // only of other elements that have no width attribute.
        Elements elementsTV = doc.select("[style]");
        for (Element elementTv : elementsTV) {
            if (TextUtils.isEmpty(elementTv.attr("width"))) {
                String style = elementTv.attr("style");
                elementTv.removeAttr("style");
                elementTv.attr("style", cssStr(style));
            }
        }
        return doc.toString();
    }

    /**
     * 提取css样式中width最大宽度
     */
    public static String cssStr(String css) {
        // A style that already has max-width is returned as it is; otherwise only the first
        // "width" occurrence is considered.
        if (css.contains("width") && !css.contains("max-width")) {
            String widthStr1 = css.substring(0, css.indexOf("width"));
            // For "height:10px;width: 500px;color:red" this gives a head of "height:10px;" and a
            // rest starting at "width: 500px".
            String widthStr2 = css.substring(css.indexOf("width"), css.length());
            // Tail of the style from the first ';' at or after "width", kept after the replaced
            // declaration; empty when there is no such ';'.
            String widthStr3 = widthStr2.contains(";") ? widthStr2.substring(widthStr2.indexOf(";")) : "";
            if (widthStr2.contains("px")) {
                // Index 6 skips "width:" plus one char, and the text up to the first "px" is kept
                // without spaces: " 500" becomes "500".
                String widthStr4 = widthStr2.substring(6, widthStr2.indexOf("px")).replace(" ", "");
                if (isNumeric(widthStr4)) {
                    // With SCREEN_WIDTH below 500 the example returns
                    // "height:10px;width:100%;color:red"; smaller widths keep the style unchanged.
                    if (Double.valueOf(widthStr4) > GlobalData.SCREEN_WIDTH) {
                        return widthStr1 + "width:100%" + widthStr3;
                    } else {
                        return css;
                    }
                } else {
                    // Reached when the text before "px" is not a number, e.g.
                    // "width:50%;height:10px" gives "50%;height:10" and the style is kept as it
                    // is.
                    return css;
                }
            } else {
                // A width with no "px" anywhere in the rest, such as a percentage or em value, is
                // always replaced by width:100%.
                return widthStr1 + "width:100%" + widthStr3;
            }
        } else {
            return css;
        }
    }

    /**
     * 判断是否是数字
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
        try {
            // BigDecimal parsing rejects any non-number; its toString form is then checked, so
            // "12.50" passes while "1e3" becomes "1E+3" and fails the pattern.
            str = new BigDecimal(str).toString();
        } catch (Exception e) {
            return false;      //异常 说明包含非数字。
        }
        Matcher isNum = pattern.matcher(str);     //matcher是全匹配
        if (!isNum.matches()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Height is read but only the width in pixels is returned.
        int windowWidth = dm.widthPixels;
        int windowHeight = dm.heightPixels;
        return windowWidth;
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number: 31 px
        // at scaledDensity 2 gives 15.5 + 0.5 = 16 sp.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 加载gif
     */
    public static void loadImage(Object url, ImageView imageView, int placeholder, int roundedValue) {
        // The two int parameters are used as Glide override width and height, not as a placeholder
        // or corner radius.
        RequestOptions options = new RequestOptions().centerCrop().override(placeholder, roundedValue);
        Glide.with(imageView).setDefaultRequestOptions(options).load(url).into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadImage(Object url, ImageView imageView, int erroImageView) {
        // The same resource is shown while loading and on failure, and the image is fitted inside
        // the view.
        RequestOptions options = new RequestOptions().placeholder(erroImageView).error(erroImageView).fitCenter();
        Glide.with(imageView).setDefaultRequestOptions(options).load(url).into(imageView);
    }

    /**
     * 加载图片fitcenter
     */
    public static void loadImageUtils(Object url, ImageView imageView, int placeholder, int roundedValue, Context context) {
        // As with loadImage, the two ints act as the override width and height; the request is
        // bound to the given context instead of the view.
        RequestOptions options = new RequestOptions().fitCenter().override(placeholder, roundedValue);
        Glide.with(context).setDefaultRequestOptions(options).load(url).into(imageView);
    }

    /**
     * 缩放本地图片
     */
    public static Drawable getPlaceHolder(ImageView vImg, int id, int w, int h) {
        //拿到图片进行缩放以适应控件
        Bitmap bitmap = LocalDataUtil.getBitmap(vImg.getContext(), id);
        // Copy to a mutable ARGB_8888 bitmap before scaling; a null decode result throws here.
        Bitmap b1 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        //按控件大小来缩放
        Log.e("TAG", w + "--" + h);
        Log.e("TAG", bitmap.getWidth() + "--" + bitmap.getHeight());
        int width = b1.getWidth();
        int height = b1.getHeight();
        //计算缩放比例
        Matrix matrix = new Matrix();
        // Separate x and y factors stretch the image to exactly w by h, e.g. 100x50 into 200x200
        // scales by 2 and 4.
        matrix.postScale(w / (float) width, h / (float) height);
        b1 = Bitmap.createBitmap(b1, 0, 0, width, height, matrix, true);
        // The BitmapDrawable constructor without Resources does not take the screen density into
        // account.
        return new BitmapDrawable(b1);
    }

    /**
     * 用户身份颜色
     */
    public static int getLevelColor(Context mContext, String level) {
        // Every branch, including the default, resolves to the cp_white color.
        if ("4".equals(level)) {
            return mContext.getResources().getColor(R.color.cp_white);
        } else if ("1".equals(level)) {
            return mContext.getResources().getColor(R.color.cp_white);
        } else if ("2".equals(level)) {
            return mContext.getResources().getColor(R.color.cp_white);
        } else {
            return mContext.getResources().getColor(R.color.cp_white);
        }
    }

    /**
     * 获取弹幕等级颜色
     */
    public static int getLevelColor(Context mContext, int level) {
        // Ranges map to colors: 1 is white, 2-4, 5-7, 8-9 and 10 each have their own color, and 0,
        // negative or above 10 fall back to white.
        if (level == 1) {
            return mContext.getResources().getColor(R.color.cp_white);
        } else if (level >= 2 && level <= 4) {
            return mContext.getResources().getColor(R.color.live_danmu_level_color2_4);
        } else if (level >= 5 && level <= 7) {
            return mContext.getResources().getColor(R.color.live_danmu_level_color5_7);
        } else if (level >= 8 && level <= 9) {
            return mContext.getResources().getColor(R.color.live_danmu_level_color8_9);
        } else if (level == 10) {
            return mContext.getResources().getColor(R.color.live_danmu_level_color10);
        } else {
            return mContext.getResources().getColor(R.color.cp_white);
        }
    }

    /**
     * 加载带有四色背景的头像
     */
    public static void loadAvatarImage(Object url, ImageView imageView, final int maskIcon, int type, Context context) {
        final String startColorValue;
        final String endColorValue;
        //解决外层父控件在clipchildren不影响子控件的问题
        ViewGroup mViewGroup = (ViewGroup) imageView.getParent();
        if (mViewGroup != null) {
            mViewGroup.setClipChildren(false);
        }

        // Type picks the gradient ends for the border: 0 plain blue, 2 green, 1 orange to yellow,
        // and any other value red.
        if (type == 0) {
            startColorValue = "#4ca4f9";//蓝色
            endColorValue = "#4ca4f9";//也是蓝色
        } else if (type == 2) {
            startColorValue = "#58b7c1";//绿色
            endColorValue = "#5ce7b8";//也是绿色
        } else if (type == 1) {
            startColorValue = "#ff6934";
            endColorValue = "#ffca00";
        } else {
            startColorValue = "#e12727";
            endColorValue = "#ff6755";
        }

        // A maskIcon of 0 means no mask overlay.
        Drawable mask = maskIcon == 0 ? null : ContextCompat.getDrawable(imageView.getContext(), maskIcon);

        RoundedAvatarDrawable placeholder = new RoundedAvatarDrawable(LocalDataUtil.getBitmap(imageView.getContext(), R.drawable.ic_default_avatar), mask);
        // Placeholder bounds use the current measured size, which is 0 before the view has been
        // laid out.
        placeholder.setBounds(0, 0, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());

        RequestOptions options = new RequestOptions();
        options = options.placeholder(placeholder)
                .error(placeholder)
                .transforms(new CenterCrop(), new CircleCrop());

        Glide.with(context)
                .setDefaultRequestOptions(options)
                .asBitmap()
                .load(url)
                .into(new BitmapImageViewTarget(imageView) {
                    // Glide's default bitmap handling is replaced: the loaded bitmap is wrapped in
                    // an AvatarTransformation with the mask and border, and that drawable is set
                    // on the view.
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        AvatarTransformation transformation = new AvatarTransformation(resource, mask);
                        transformation.setBounds(0, 0, getView().getMeasuredWidth(), getView().getMeasuredHeight());
                        Log.e("色值", maskIcon + ">>>>" + startColorValue + ">>>>" + endColorValue);
                        transformation.setBorderColor(startColorValue, endColorValue);
                        // The border is one twenty-fourth of the drawable's intrinsic width, e.g.
                        // 96 px gives a 4 px border.
                        transformation.setBorderSize(transformation.getIntrinsicWidth() / 24);
                        setDrawable(transformation);
                    }
                });

    }

    /**
     * 以固定尺寸 fitCenter 加载带圆角的单张图片
     */
    public static void loadImageSingle(Object url, ImageView imageView, int loading_sr, int roundedValue, Context context) {
        // Same placeholder choice as loadImageThumbnail, but with fixed 300x800 bounds to match
        // the override below.
        Bitmap bitmap = LocalDataUtil.getBitmap(imageView.getContext(), loading_sr);
        Drawable placeholder;
        if (bitmap == null) {
            placeholder = ContextCompat.getDrawable(imageView.getContext(), loading_sr);
        } else {
            placeholder = new RoundedDrawable(bitmap, roundedValue);
            placeholder.setBounds(0, 0, 300, 800);
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.placeholder(placeholder)
                .error(placeholder)
                .fitCenter()
                .transforms(new FitCenter(), new RoundedCorners(roundedValue))
                .override(300, 800);
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(url).into(imageView);
    }

    /**
     * 不带缓存加载带有四色边框的头像
     */
    public static void loadAvatarImageNotCache(Object url, ImageView imageView, final int maskIcon, int type) {
        final String startColorValue;
        final String endColorValue;
        //解决外层父控件在clipchildren不影响子控件的问题
        ViewGroup mViewGroup = (ViewGroup) imageView.getParent();
        if (mViewGroup != null) {
            mViewGroup.setClipChildren(false);
        }

        if (type == 0) {
            startColorValue = "#4ca4f9";//蓝色
            endColorValue = "#4ca4f9";//也是蓝色
        } else if (type == 2) {
            startColorValue = "#58b7c1";//绿色
            endColorValue = "#5ce7b8";//也是绿色
        } else if (type == 1) {
            startColorValue = "#ff6934";
            endColorValue = "#ffca00";
        } else {
            startColorValue = "#e12727";
            endColorValue = "#ff6755";
        }

        Drawable mask = maskIcon == 0 ? null : ContextCompat.getDrawable(imageView.getContext(), maskIcon);

        RoundedAvatarDrawable placeholder = new RoundedAvatarDrawable(LocalDataUtil.getBitmap(imageView.getContext(), R.drawable.ic_default_avatar), mask);
        placeholder.setBounds(0, 0, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());

        RequestOptions options = new RequestOptions();
        options = options.placeholder(placeholder)
                .error(placeholder)
                .transforms(new CenterCrop(), new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        // The request is tied to the view's lifecycle rather than a passed-in context.
        Glide.with(imageView)
                .setDefaultRequestOptions(options)
                .asBitmap()
                .load(url)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        AvatarTransformation transformation = new AvatarTransformation(resource, mask);
                        transformation.setBounds(0, 0, getView().getMeasuredWidth(), getView().getMeasuredHeight());
                        Log.e("色值", maskIcon + ">>>>" + startColorValue + ">>>>" + endColorValue);
                        transformation.setBorderColor(startColorValue, endColorValue);
                        // Same border rule as loadAvatarImage: intrinsic width divided by 24.
                        transformation.setBorderSize(transformation.getIntrinsicWidth() / 24);
                        setDrawable(transformation);
                    }
                });

    }

    /**
     * 获取应用外部文件目录
     */
    public static final File getFile(FragmentActivity activity) {
        // Returns null when the activity is null or external storage gives no directory; callers
        // must handle null.
        if (activity != null) {
            if (activity.getExternalFilesDir(null) != null) {
                return activity.getExternalFilesDir(null);
            }
        }
        return null;
    }

    /**
     * 获取IP地址
     */
    public static String getIpAddress(Context context) {
        // 仅在6.0及以上且已授予定位权限时获取ip地址
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The literal text "null" is returned, not a null reference, both here and at the end
            // of the method.
            return "null";
        }
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mgr.getActiveNetworkInfo();

        if (info != null && info.isConnected()) {
            // On mobile data, the first non-loopback IPv4 address found on any interface is
            // returned; if none is found or enumeration fails, control falls through to "null".
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {//数据网络ip
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface nif = en.nextElement();
                        for (Enumeration<InetAddress> inet = nif.getInetAddresses(); inet.hasMoreElements(); ) {
                            InetAddress ip = inet.nextElement();
                            if (!ip.isLoopbackAddress() && (ip instanceof Inet4Address)) {
                                return ip.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {//wifi网络ip
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                // WifiManager gives the address as an int with the first octet in the low byte.
                return intIP2StringIP(wifi.getConnectionInfo().getIpAddress());
            } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {//以太网ip
                return getLocalIp();
            }
        }
        return "null";
    }

    private static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

    private static String getLocalIp() {
        try {
            //返回此列表中的NetworkInterface对象的枚举
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();
                //返回绑定到此网络接口的InetAddress对象的枚举。
                for (Enumeration<InetAddress> inet = nif.getInetAddresses(); inet.hasMoreElements(); ) {
                    InetAddress ip = inet.nextElement();
                    if (!ip.isLoopbackAddress() && (ip instanceof Inet4Address)) {
                        return ip.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
        }
        return "0.0.0.0";
    }

    /**
     * 检测Activity是否使用了透明或半透明主题
     */
    public static boolean isTranslucentOrFloating(Context context) {
        boolean isTranslucentOrFloating = false;
        try {
            // The internal Window styleable array and the ActivityInfo method are both reached by
            // reflection; any failure leaves the result false.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = context.obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // The method is static, so it is invoked with a null receiver and the theme's typed
            // attributes.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * 解决 Only fullscreen opaque activities can request orientation
     */
    public static boolean fixOrientation(Context context) {
        try {
            // The context must be an Activity, or field.get throws and the method returns false.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(context);
            // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which removes the fixed orientation requested
            // for the activity.
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
