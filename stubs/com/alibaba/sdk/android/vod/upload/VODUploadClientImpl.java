// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod, not served by any registry). The VOD
// service is not reachable from here, so every upload fails; a test may give a folder that plays the VOD store
// (VODUploadClientImpl.setStore): files are then copied there and get their stored name as video id.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Uploads the queued files one after another; the callback is told on the main thread. */
public class VODUploadClientImpl implements VODUploadClient {
    private static volatile File store;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private ResumableVODUploadCallback callback;
    private long partSize = 1024 * 1024;
    private boolean running;

    public VODUploadClientImpl(Context context) {
    }

    /** A folder that plays the VOD service (tests); null: the service is not reachable. */
    public static void setStore(File dir) {
        store = dir;
    }

    @Override
    public void init(String accessKeyId, String accessKeySecret, String securityToken, String expiration,
                     ResumableVODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public List<UploadFileInfo> listFiles() {
        return files;
    }

    @Override
    public void clearFiles() {
        files.clear();
    }

    @Override
    public void start() {
        running = true;
        for (UploadFileInfo info : new ArrayList<>(files)) handler.post(() -> upload(info));
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void upload(UploadFileInfo info) {
        ResumableVODUploadCallback cb = callback;
        if (!running || cb == null || !files.contains(info)) return;
        File dir = store;
        if (dir == null) {
            cb.onUploadFailed(info, "NetworkError", "the VOD service is not reachable");
            return;
        }
        File from = new File(info.getFilePath());
        String name = UUID.randomUUID().toString().replace("-", "");
        long total = from.length();
        long done = 0;
        try (InputStream in = new FileInputStream(from);
             OutputStream out = new FileOutputStream(new File(dir, name))) {
            byte[] buf = new byte[(int) Math.min(Math.max(partSize, 1), 1024 * 1024)];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                done += n;
                cb.onUploadProgress(info, done, total);
            }
        } catch (IOException e) {
            cb.onUploadFailed(info, "FileError", String.valueOf(e.getMessage()));
            return;
        }
        cb.onUploadFinished(info, new VodUploadResult(name));
    }
}
