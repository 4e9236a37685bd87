/*
 * Small helpers used across the app. The main one is OpenMode, which dispatches server-supplied
 * open-type codes: article and web codes are handled here, and every other code goes to
 * OpenTypeUtil, which needs an Activity. The rest work on their own: unit conversion, reading
 * contacts, an SMS intent, distance text, a digit check, a location check and readers for
 * single-entry maps.
 */
package cn.zenribex.mkm.common.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.article.ui.ArticleDetailActivity;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.PhoneContact;
import cn.zenribex.mkm.ui.WebBrowser;
import cn.zenribex.mkm.ui.im.ChatActivity;

import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * mkm 常用工具：尺寸换算、按打开方式跳转、通讯录、短信等
 */
public class Util {

    /**
     * 打开方式：动态文章详情(值为文章 ID)
     */
    private static final int OPEN_TYPE_ARTICLE = 40;
    /**
     * 打开方式：网页(值为网址)
     */
    private static final int OPEN_TYPE_WEB = 60;

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as ScreenUtil.getPxByDp, but with the given context's density and a float
        // input: 1.5 dp at density 3 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 按服务器给出的打开方式打开内容
     */
    public static void OpenMode(Context context, int openType, String openTypeVar) {
        // accountId defaults to 0 when the caller has none.
        OpenMode(context, openType, openTypeVar, 0);
    }

    /**
     * 按服务器给出的打开方式打开内容：文章、网页在这里打开，其余交给社区的跳转(accountId 为发布账号)
     */
    public static void OpenMode(Context context, int openType, String openTypeVar, int accountId) {
        switch (openType) {
            case OPEN_TYPE_ARTICLE:
                // openTypeVar must hold a decimal article ID; anything else throws
                // NumberFormatException.
                context.startActivity(ArticleDetailActivity.newIntent(context, Long.parseLong(openTypeVar)));
                break;
            case OPEN_TYPE_WEB:
                Intent intent = new Intent(context, WebBrowser.class);
                intent.putExtra("url", openTypeVar);
                context.startActivity(intent);
                break;
            default:
                // Other codes do nothing when the context is not an Activity, such as an
                // application or service context.
                if (context instanceof Activity) {
                    OpenTypeUtil.openActivityByType((Activity) context, openTypeVar, openType, accountId);
                }
                break;
        }
    }

    /**
     * 打开系统通知(系统账号的消息)
     */
    public static void openUrlModel(Context context, String title) {
        // Opens a one-to-one chat with the account GlobalData.MkmPubNumId and passes title along.
        ChatActivity.navToChat(context, GlobalData.MkmPubNumId, title, TIMConversationType.C2C);
    }

    /**
     * 只含一项的 Map 的键
     */
    public static String getMapFirstKey(Map<String, Object> map) {
        // Returns whichever key the map's iteration yields first, or null for an empty map; with
        // several entries the result depends on the map's order.
        Iterator<String> iterator = map.keySet().iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    /**
     * 只含一项的 Map 的值(文字)
     */
    public static String getMapFirstValue(Map<String, Object> map) {
        Iterator<Object> iterator = map.values().iterator();
        // String.valueOf turns a null value into the text "null", while an empty map gives null.
        return iterator.hasNext() ? String.valueOf(iterator.next()) : null;
    }

    /**
     * 调起短信发给指定号码
     */
    public static void doSendSMSTo(Context context, String phoneNumber, String message) {
        // The smsto: Uri opens a compose screen addressed to phoneNumber, with message placed in
        // the "sms_body" extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", message);
        context.startActivity(intent);
    }

    /**
     * 分类没有图标时的本地图标
     */
    public static int getCatImageById(String catId) {
        return R.drawable.ic_cat_default;
    }

    /**
     * 读取手机通讯录(姓名、号码)
     */
    public static List<PhoneContact> getContacts(Context context) {
        List<PhoneContact> contacts = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor yields an empty list.
        if (cursor == null) return contacts;
        while (cursor.moveToNext()) {
            // Columns are read by their position in the projection: 0 is the display name and 1 is
            // the number. A contact with several numbers appears once for each number, and entries
            // with no number are dropped.
            String number = cursor.getString(1);
            if (TextUtils.isEmpty(number)) continue;
            PhoneContact contact = new PhoneContact();
            contact.setUser_name(cursor.getString(0));
            // Example: "+86 123-4567" becomes "1234567"; "+86" is removed wherever it occurs, not
            // only at the start.
            contact.setMobile(number.replace(" ", "").replace("-", "").replace("+86", ""));
            contacts.add(contact);
        }
        cursor.close();
        return contacts;
    }

    /**
     * 距离(米)的显示：1000 米以内显示米，以上显示公里(一位小数)
     */
    public static String getRange(int meters) {
        if (meters < 1000) {
            return meters + "米";
        }
        // Example: 999 gives "999米" and 2340 gives "2.3公里". Formatting uses the default locale, so
        // the decimal separator can differ.
        return String.format("%.1f公里", meters / 1000f);
    }

    /**
     * 是否全为数字
     */
    public static boolean isNumeric(String str) {
        // Only ASCII digits 0–9 match. Null or empty text gives false, and signs or decimal points
        // also give false.
        return !TextUtils.isEmpty(str) && str.matches("[0-9]+");
    }

    /**
     * 定位(GPS 或网络)是否已打开
     */
    public static boolean isOPenGps(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True if either the GPS provider or the network provider is enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
