/*
 * Decodes a bitmap resource with BitmapFactory. The result is null when the resource cannot be
 * decoded as a bitmap, as with a vector drawable.
 */
package cn.zenribex.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 读取本地资源图片。
 */
public class LocalDataUtil {

    public static Bitmap getBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
