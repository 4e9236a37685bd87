/*
 * Returns named subdirectories, created on demand, under the app-specific external files
 * directory, or under the internal one when that is unavailable.
 */
package cn.zenribex.common.utils;

import java.io.File;

import cn.zenribex.common.BaseApplication;

/**
 * 应用数据目录：缓存、崩溃日志、拍照等媒体文件，均在应用自己的外部文件目录（不可用时为内部目录）下。
 */
public class AppDataFile {

    public static File getCacheFile() {
        return dir("cache");
    }

    public static File getCrashLogFile() {
        return dir("crash");
    }

    public static File getMediaFile() {
        return dir("media");
    }

    private static File dir(String name) {
        // getExternalFilesDir returns null when shared storage is not mounted, which is why the
        // internal directory is used as a fallback.
        File root = BaseApplication.getContext().getExternalFilesDir(null);
        if (root == null) {
            root = BaseApplication.getContext().getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
