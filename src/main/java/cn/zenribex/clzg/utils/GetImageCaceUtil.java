/*
 * Looks up the file that Glide keeps on disk for an image URL, so sharing code can hand over a
 * local file. The lookup runs on one shared background thread. The caller waits up to three
 * seconds for it and gets null on a miss or a timeout.
 */
package cn.zenribex.clzg.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 取网络图片在 Glide 磁盘缓存里的文件（分享、保存卡片时用本地文件）
 */
public class GetImageCaceUtil {

    /**
     * One thread serves all instances, so lookups run one at a time, and a slow lookup also eats
     * into the next caller's wait.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context mContext;

    public GetImageCaceUtil(Context context) {
        // Holding the application context means this object keeps no Activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * 缓存文件的路径；本地文件原样返回，没有缓存时返回 null
     */
    public String getCace(final String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // A path that already exists on disk is returned as it is, without asking Glide.
        if (new File(url).exists()) {
            return url;
        }
        // Glide 的同步读取不能在主线程进行
        Future<File> future = EXECUTOR.submit(new Callable<File>() {
            @Override
            public File call() throws Exception {
                // With onlyRetrieveFromCache, the request fails instead of downloading when
                // nothing is cached. get then throws, which leads to null below.
                return Glide.with(mContext).downloadOnly().load(url).onlyRetrieveFromCache(true).submit().get();
            }
        });
        try {
            File file = future.get(3, TimeUnit.SECONDS);
            return file != null && file.exists() ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            // Cancelling with interrupt stops a lookup that ran past the timeout.
            future.cancel(true);
            return null;
        }
    }
}
