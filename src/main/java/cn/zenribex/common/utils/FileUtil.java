/*
 * Static file helpers: filename parsing around the last dot, a name lookup that first checks the
 * file exists, copying an image into a folder under the shared Pictures directory and announcing
 * it to the media scanner, and appending timestamped lines to a per-day log file. The private
 * close overloads print rather than throw IO errors, so cleanup in a finally block cannot raise a
 * new exception; writeLogToFile uses the output-stream overload. The methods keep no state between
 * calls.
 */
package cn.zenribex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * Accepts null so a finally block can call it even when opening the stream failed.
     */
    private static void close(FileInputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void close(FileOutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void close(FileChannel channel) {
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取文件扩展名
     */
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            // Needs a dot that is not the last character: "a.tar.gz" gives "gz", while "file." and
            // "file" both give null.
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return null;
    }

    /**
     * Java文件操作 获取不带扩展名的文件名
     */
    public static String getFileNameNoEx(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            // Cuts at the last dot, so "a.tar.gz" becomes "a.tar" and ".hidden" becomes an empty
            // string; a name with no dot returns null, not the name itself.
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return null;
    }

    public static String getFileName(String filePath) {
        // Null is returned both for an empty path and, below, for a path that does not exist on
        // disk.
        if (StringUtils.isNullOrEmpty(filePath)) {
            return null;
        } else {
            File file = new File(filePath);
            // Unlike the dot-based helpers, this checks the file system, so a well-formed path to
            // a missing file still yields null.
            if (!file.exists()) {
                return null;
            } else {
                String fileName = file.getName();
                return fileName;
            }
        }
    }

    /**
     * 保存图片到系统相册
     *
     * @param context
     * @param file
     */
    public static void saveImageToGallery(Context context, File file) {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The app's folder under the public Pictures directory is created on demand before the
        // copy.
        File appDir = new File(path, "/示例应用/");

        if (!appDir.exists())
            appDir.mkdirs();

        // Naming by current milliseconds gives each save its own .jpg; the source bytes are copied
        // as they are, whatever their actual format.
        File desFile = new File(appDir, System.currentTimeMillis() + ".jpg");
        FileInputStream fis = null;
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(file);
            fos = new FileOutputStream(desFile);
            inChannel = fis.getChannel();
            outChannel = fos.getChannel();
            // Requests the whole source, from offset 0 to its size, in a single channel transfer
            // instead of a manual buffer loop.
            inChannel.transferTo(0, inChannel.size(), outChannel);
            ToastUtils.showToast(context.getApplicationContext(), "图片已保存(手机相册 > 示例应用)");

            // The media-scanner broadcast for the new file's Uri lets the gallery index it; an
            // IOException during the copy jumps past both the toast and this broadcast.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(desFile);
            intent.setData(uri);
            context.sendBroadcast(intent);
        } catch (IOException e) {
            Log.w(TAG, "", e);
            ToastUtils.showToast(context.getApplicationContext(), "图片保存失败");
        } finally {
            // Each stream and channel is closed in its own try, so one failing close does not skip
            // the others.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Log.w(TAG, "", e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.w(TAG, "", e);
                }
            }
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (IOException e) {
                    Log.w(TAG, "", e);
                }
            }
            if (outChannel != null) {
                try {
                    outChannel.close();
                } catch (IOException e) {
                    Log.w(TAG, "", e);
                }
            }
        }
    }

    /**
     * 将运行日志写到文件
     *
     * @param TAG  TAG
     * @param text 内容
     */
    public static void writeLogToFile(String TAG, String text) {
        // Null or empty text writes nothing; the TAG parameter shadows the class constant, so each
        // line carries the caller's tag.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // The file name holds only the yyyy-MM-dd day, so every call on the same day appends to
        // one file in AppDataFile's cache directory.
        String fileName = "log_" + DateFormat.format("yyyy-MM-dd", System.currentTimeMillis())
                .toString() + ".log";
        File file = new File(AppDataFile.getCacheFile(), fileName);
        // Nothing is written unless external storage reports MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream fileOutputStream = null;
            try {
                // Append mode keeps earlier entries; each call adds one line shaped "<yyyy-MM-dd
                // kk:mm:ss> <TAG>: <text>", where kk is the hour from 1 to 24, encoded with the
                // platform default charset.
                fileOutputStream = new FileOutputStream(file, true);
                fileOutputStream.write(DateFormat.format("yyyy-MM-dd kk:mm:ss",
                        System.currentTimeMillis()).toString().getBytes());
                fileOutputStream.write(" ".getBytes());
                fileOutputStream.write(TAG.getBytes());
                fileOutputStream.write(": ".getBytes());
                fileOutputStream.write(text.getBytes());
                fileOutputStream.write("\n".getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                close(fileOutputStream);
            }
        }
    }
}
