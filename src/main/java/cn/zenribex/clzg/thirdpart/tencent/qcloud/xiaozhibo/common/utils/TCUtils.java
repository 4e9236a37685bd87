/*
 * Static helpers for the live features: runtime and overlay permission checks, dp conversion, time
 * and text-length formatting, a network check, and turning picker Uris into file paths. getPath
 * branches on the kind of Uri and sends every content query through getDataColumn, which reads the
 * MediaStore data column and turns any failure into null.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 直播相关的工具方法
 */
public class TCUtils {

    /**
     * 推流需要的权限（相机、麦克风、存储、读电话状态）是否都有；没有时申请，请求码 100
     */
    public static boolean checkRecordPermission(Activity activity) {
        // Only the missing permissions are collected, so the request dialog asks for just those.
        List<String> permissions = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
            }
        }
        if (permissions.isEmpty()) {
            return true;
        }
        // Returns false right after asking; the grant or refusal arrives later in the activity's
        // permission-result callback with request code 100.
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), 100);
        return false;
    }

    /**
     * 录屏推流需要悬浮窗权限：没有时打开系统的授权页
     */
    public static void checkFloatWindowPermission(Activity activity) throws IOException {
        // Does nothing when overlay drawing is already allowed; otherwise it sends the user to the
        // system screen, and the caller gets no result back.
        if (!Settings.canDrawOverlays(activity)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }

    public static int dp2pxConvertInt(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5, and
        // adding 0.5 gives 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 秒数格式化为 时:分:秒
     */
    public static String formattedTime(long second) {
        // Hours do not wrap at 24 and can go past two digits: 3725 gives 01:02:05, and 360000
        // gives 100:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    /**
     * 字数：汉字等非 ASCII 字符算 1，两个 ASCII 字符算 1（向上取整）
     */
    public static int getCharacterNum(String content) {
        if (content == null) {
            return 0;
        }
        int ascii = 0;
        int other = 0;
        for (int i = 0; i < content.length(); i++) {
            if (content.charAt(i) < 128) {
                ascii++;
            } else {
                other++;
            }
        }
        // ASCII characters count as half, rounded up: "ab中" has two ASCII and one other, giving 1
        // + (2+1)/2 = 2, and "a" alone gives 1.
        return other + (ascii + 1) / 2;
    }

    /**
     * 超过 limit 个字时截断并加 "..."
     */
    public static String getLimitString(String source, int limit) {
        if (source == null) {
            return "";
        }
        // The limit counts Java chars, not the weighted count above: limit 3 turns "abcdef" into
        // "abc...", and a string at or under the limit comes back unchanged.
        return source.length() > limit ? source.substring(0, limit) + "..." : source;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 相册、文件选择返回的 Uri 对应的本地文件路径；取不到时返回 null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Only the primary volume is mapped: an id like "primary:DCIM/a.jpg" becomes the
                // external storage root plus /DCIM/a.jpg, and other volumes fall through to null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // Download ids must be numeric; a non-numeric id is caught and yields null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // Ids like "image:42" query the matching media table by _id; an unknown type or an
                // id without a colon yields null.
                return contentUri == null || split.length < 2 ? null : getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        // Content Uris that are not documents are queried directly; file Uris already carry the
        // path.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor; any query or column error is logged and null is
        // returned.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
