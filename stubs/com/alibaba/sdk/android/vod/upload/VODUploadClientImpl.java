// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod, not served by any registry). The VOD
// service is the one the setting mkm.host.vod.aliyuncs.com names (the stand-in server: README "Stand-ins"):
// each file is POSTed there and the service's answer {"VideoId": ...} is the video id. Without the setting
// the service is not reachable and every upload fails.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/** Uploads the queued files one after another; the callback is told on the main thread. */
public class VODUploadClientImpl implements VODUploadClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private ResumableVODUploadCallback callback;
    private long partSize = 1024 * 1024;
    private boolean running;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(String accessKeyId, String accessKeySecret, String securityToken, String expiration,
                     ResumableVODUploadCallback callback) {
        // The credentials are ignored here; the SDK signs its uploads with them. So
        // onUploadTokenExpired and onUploadRetry are never called by this stub.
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
        String service = System.getProperty("mkm.host.vod.aliyuncs.com");
        if (service == null) {
            cb.onUploadFailed(info, "NetworkError", "the VOD service is not reachable");
            return;
        }
        // off the main thread: the file goes to the service, the callbacks come back on the main thread
        new Thread(() -> {
            File from = new File(info.getFilePath());
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(service + "/").openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // partSize only sets the HTTP chunk length here, kept between 1024 and 1048576
                // bytes (100 becomes 1024). The SDK uses it as the size of each uploaded part.
                connection.setChunkedStreamingMode((int) Math.min(Math.max(partSize, 1024), 1024 * 1024));
                long total = from.length(), done = 0;
                try (InputStream in = new FileInputStream(from); OutputStream out = connection.getOutputStream()) {
                    byte[] buf = new byte[64 * 1024];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        final long sent = done += n;
                        handler.post(() -> cb.onUploadProgress(info, sent, total));
                    }
                }
                String answer;
                try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                    answer = in.useDelimiter("\\A").hasNext() ? in.next() : "";
                }
                String videoId = new JSONObject(answer).getString("VideoId");
                handler.post(() -> cb.onUploadFinished(info, new VodUploadResult(videoId)));
            } catch (IOException | JSONException e) {
                handler.post(() -> cb.onUploadFailed(info, "NetworkError", String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
