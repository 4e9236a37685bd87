package cn.zenribex.clzg.utils;

import android.content.ContentResolver;
import android.content.Context;

/**
 * 资源的地址（可以像网络图片地址一样交给图片加载）
 */
public class GetResourcesPath {

    public static String getResourcesUri(Context context, int resId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + context.getResources().getResourcePackageName(resId) + "/"
                + context.getResources().getResourceTypeName(resId) + "/"
                + context.getResources().getResourceEntryName(resId);
    }
}
