/*
 * Prefixes the configured image base URL to paths that start with upload/, Uploads/ or /upload/;
 * null, empty and other strings come back unchanged.
 */
package cn.zenribex.oss.utils;

import android.text.TextUtils;

import cn.zenribex.oss.config.GlobalOssData;

public class FileUtil {

    /**
     * 相对上传路径前加OSS图片地址，opt未使用。
     */
    public static String createImagePath(String source, String opt) {
        // For example upload/a.jpg becomes the base URL followed by upload/a.jpg, while
        // /upload/a.jpg keeps its leading slash after the base.
        if (!TextUtils.isEmpty(source) && (source.startsWith("upload/") || source.startsWith("Uploads/") || source.startsWith("/upload/"))) {
            source = GlobalOssData.OOSImageBaseUrl + source;
        }
        return source;
    }

    public static String createImagePath(String source) {
        if (!TextUtils.isEmpty(source) && (source.startsWith("upload/") || source.startsWith("Uploads/") || source.startsWith("/upload/"))) {
            source = GlobalOssData.OOSImageBaseUrl + source;
        }
        return source;
    }
}
