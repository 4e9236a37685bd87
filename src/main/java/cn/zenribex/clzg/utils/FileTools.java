/*
 * File helpers for sharing and video layout. They check that a local path exists, write a drawable
 * resource out as a cached PNG file, and read a video's size and rotation to tell whether it plays
 * in landscape. The methods are independent and keep no shared state.
 */
package cn.zenribex.clzg.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * 文件工具
 */
public class FileTools {

    /**
     * 本地文件是否存在
     */
    public static boolean isExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 把图片资源存成缓存目录里的 png，返回文件路径（分享时作为图片）；失败时返回 null
     */
    public static String saveDrawable(Context context, int resId) {
        // The external cache dir is preferred, with the internal cache as fallback. The name
        // depends only on resId, so each resource is written once and reused afterwards.
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "drawable_" + resId + ".png");
        // An existing file is returned as it is, even if the resource has changed since it was
        // written.
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the encoder ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 视频是否是横屏的（宽大于高，考虑旋转角度）：横屏视频才显示全屏按钮
     */
    public static boolean showRotaion(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Remote URLs go through the overload that takes a headers map; the empty map sends no
            // extra headers.
            if (videoUrl.startsWith("http")) {
                retriever.setDataSource(videoUrl, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoUrl);
            }
            int width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // Missing or non-numeric metadata parses as 0, so a video with no size info compares 0
            // > 0 and counts as not landscape.
            int rotation = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // A 90 or 270 degree rotation swaps the displayed axes. A 1920x1080 video stored with
            // rotation 90 shows as 1080 wide, so height > width is false and the result is
            // portrait.
            if (rotation == 90 || rotation == 270) {
                return height > width;
            }
            return width > height;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // release is wrapped so that a failure while freeing the retriever cannot replace the
            // result already chosen.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns 0 for null or malformed text instead of throwing.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
