// Stand-in for okhttputils' FileCallBack (com.zhy.http.okhttp.callback), which no registry serves:
// saves a response body as destFileDir/destFileName, reporting the progress (0..1) as it goes.
package com.zhy.http.okhttp.callback;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

public abstract class FileCallBack {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void inProgress(float progress, long total, int id) {
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(File response, int id);

    /** Writes the body to the file; progress is posted to the given (main thread) handler. */
    public File saveFile(Response response, final int id, Handler main) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        long sum = 0;
        int lastPercent = -1;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                sum += n;
                int percent = total > 0 ? (int) (sum * 100 / total) : -1;
                // Progress is posted only when the whole percent rises, and never when the length
                // is unknown, because a total of 0 or -1 keeps percent at -1; okhttputils'
                // FileCallBack posts progress after every chunk read.
                if (percent > lastPercent) {
                    lastPercent = percent;
                    final float progress = sum * 1.0f / total;
                    main.post(() -> inProgress(progress, total, id));
                }
            }
        }
        return file;
    }
}
