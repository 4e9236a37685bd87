/*
 * Saves an image given as a local path or an http(s) URL. startSave resolves it to a file on a new
 * background thread, downloading remote images into the cache directory. It then switches to the
 * UI thread to pass the file to FileUtil.saveImageToGallery, or to show a failure toast.
 */
package cn.zenribex.common.utils;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 保存图片到相册：网络图片先下载到缓存目录，再由 FileUtil.saveImageToGallery 复制到相册并提示。
 */
public class SavePicUtils {

    private final Activity activity;
    private final String path;

    public SavePicUtils(Activity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    public void startSave() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks until any download finishes, which is why this runs off the main thread.
                final File file = getLocalFile();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (file == null) {
                            ToastUtils.showToast(activity.getApplicationContext(), "图片保存失败");
                        } else {
                            FileUtil.saveImageToGallery(activity, file);
                        }
                    }
                });
            }
        }).start();
    }

    private File getLocalFile() {
        if (path == null) {
            return null;
        }
        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            File file = new File(path);
            return file.exists() ? file : null;
        }
        // The timestamped name keeps this download from clashing with earlier ones. The .jpg
        // suffix is fixed whatever the server sends.
        File file = new File(AppDataFile.getCacheFile(), "save_" + System.currentTimeMillis() + ".jpg");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(path).build()).execute()) {
            // A non-2xx status returns null, so nothing is handed on for saving.
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            // try-with-resources closes both streams here, and the outer block closes the
            // response.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
