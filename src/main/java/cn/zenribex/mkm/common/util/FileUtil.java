/*
 * Manages local files for chat and circle features and builds object names for OSS uploads. Every
 * local path is resolved against one cache directory, so cached downloads, temp files and saved
 * bitmaps all end up together. Upload names join a folder prefix, the current date and a random
 * UUID with the source file's extension from getExtension, which getMIMEType also uses.
 */
package cn.zenribex.mkm.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import cn.zenribex.common.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 聊天、圈子用到的文件：本地缓存、临时文件、上传到 OSS 的文件名
 */
public class FileUtil {

    /**
     * 临时文件类型
     */
    public enum FileType {
        IMG,
        AUDIO,
    }

    /**
     * 缓存目录
     */
    private static File getCacheDir() {
        Context context = BaseApplication.getContext();
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is not available, so the internal
        // cache directory is used instead.
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * 缓存文件的完整路径(按文件名，如 IM 图片、视频的 uuid)
     */
    public static String getCacheFilePath(String fileName) {
        return new File(getCacheDir(), fileName).getPath();
    }

    /**
     * 缓存文件是否已存在
     */
    public static boolean isCacheFileExist(String fileName) {
        return new File(getCacheFilePath(fileName)).exists();
    }

    /**
     * 图片下载、显示用的本地路径(与缓存路径一致)
     */
    public static String getNewImagePath(String fileName) {
        return getCacheFilePath(fileName);
    }

    /**
     * 在缓存目录建一个临时文件，建不了返回 null
     */
    public static File getTempFile(FileType type) {
        try {
            // The enum name (IMG or AUDIO) becomes the file prefix, and a null suffix gives the
            // default ".tmp". deleteOnExit removes the file only when the VM terminates normally.
            File file = File.createTempFile(type.toString(), null, getCacheDir());
            file.deleteOnExit();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 把图片存为缓存目录下的 PNG 文件，返回路径，失败返回 null
     */
    public static String createFile(Bitmap bitmap, String fileName) {
        // ".png" is always appended, so fileName should be passed without an extension; an
        // existing file of that name is overwritten. PNG is lossless, so the quality value of 100
        // has no effect.
        File file = new File(getCacheDir(), fileName + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Drawable 转 Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, and clamping to 1×1 keeps createBitmap from
        // throwing.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 拍照保存的文件名
     */
    public static String getPhotoFileName() {
        // Names are to the second, so two photos taken within the same second get the same name.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
    }

    /**
     * 朋友圈图片、视频上传到 OSS 的对象名：pyq/日期/随机名.扩展名
     */
    public static String getUploadFileName(String fileName) {
        // Example: for "clip.MP4" the result is "pyq/<yyyyMMdd>/<32 hex chars>.MP4". Removing the
        // four hyphens from the UUID leaves 32 characters, and the extension keeps its dot and its
        // case. A name with no dot gets no extension.
        return "pyq/" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + "/"
                + UUID.randomUUID().toString().replace("-", "") + getExtension(fileName);
    }

    /**
     * 头像上传到 OSS 的对象名：avatar/日期/随机名.扩展名
     */
    public static String getUploadUserHead(String fileName) {
        return "avatar/" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + "/"
                + UUID.randomUUID().toString().replace("-", "") + getExtension(fileName);
    }

    /**
     * 选择文件返回的 Uri 对应的文件路径
     */
    public static String getFilePath(Context context, Uri uri) {
        // A null Uri yields null, and file Uris give their path directly.
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Other Uris are resolved by querying the DATA column; a provider that lacks the column or
        // returns no rows leaves the path null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) path = cursor.getString(index);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 按扩展名取 MIME 类型，认不出的为 *&#47;*
     */
    public static String getMIMEType(File file) {
        String ext = getExtension(file.getName());
        String type = ext.length() > 1 ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1).toLowerCase(Locale.ROOT)) : null;
        return type != null ? type : "*/*";
    }

    /**
     * 扩展名(含点)，没有为空串
     */
    private static String getExtension(String fileName) {
        // Only the last dot counts, so "x.tar.gz" gives ".gz"; a dot in a directory part of a path
        // would also match.
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 ? fileName.substring(dot) : "";
    }
}
