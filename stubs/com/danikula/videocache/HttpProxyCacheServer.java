// Stand-in for AndroidVideoCache (com.danikula.videocache), which no registry serves: instead of a
// local proxy it caches whole videos. getProxyUrl gives the file URL of a video that is cached and
// otherwise the URL itself while the video is downloaded (with the served OkHttp) into the cache,
// which is kept under maxCacheSize bytes by dropping the least recently used videos.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpProxyCacheServer {
    private final File mCacheDir;
    private final long mMaxCacheSize;
    private final OkHttpClient mClient = new OkHttpClient();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "video-cache");
        t.setDaemon(true);
        return t;
    });
    private final Set<String> mLoading = Collections.synchronizedSet(new HashSet<>());

    private HttpProxyCacheServer(Builder builder) {
        mCacheDir = builder.cacheDir;
        mMaxCacheSize = builder.maxCacheSize;
    }

    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        File cached = new File(mCacheDir, name(url));
        if (cached.isFile()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        if (mLoading.add(url)) {
            mExecutor.execute(() -> {
                try {
                    download(url, cached);
                    trim();
                } catch (IOException | RuntimeException e) {
                    // Not cached this time; the next getProxyUrl tries again.
                } finally {
                    mLoading.remove(url);
                }
            });
        }
        // The player streams this URL while the background download fetches the same video, so a
        // first play costs two downloads; the library's local proxy instead fills the cache from
        // the one stream it serves.
        return url;
    }

    private void download(String url, File target) throws IOException {
        if (!mCacheDir.isDirectory() && !mCacheDir.mkdirs()) {
            throw new IOException("cannot create " + mCacheDir);
        }
        File part = new File(mCacheDir, target.getName() + ".download");
        try (Response response = mClient.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[16 * 1024];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
            }
        }
        if (!part.renameTo(target)) {
            part.delete();
            throw new IOException("cannot write " + target);
        }
    }

    private void trim() {
        // Only this cache's own files (named by the MD5 of their URL) count and are dropped.
        File[] files = mCacheDir.listFiles(f -> f.isFile() && f.getName().matches("[0-9a-f]{32}(\\.\\w{1,4})?"));
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        long total = 0;
        for (File f : files) {
            total += f.length();
            if (total > mMaxCacheSize) {
                f.delete();
            }
        }
    }

    private static String name(String url) {
        String ext = "";
        String path = Uri.parse(url).getLastPathSegment();
        if (path != null && path.lastIndexOf('.') > 0 && path.length() - path.lastIndexOf('.') <= 5) {
            ext = path.substring(path.lastIndexOf('.'));
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return String.format("%032x", new BigInteger(1, md5.digest(url.getBytes("UTF-8")))) + ext;
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return Integer.toHexString(url.hashCode()) + ext;
        }
    }

    public static class Builder {
        private File cacheDir;
        private long maxCacheSize = 512 * 1024 * 1024;

        public Builder(Context context) {
            cacheDir = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheDir = file;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
