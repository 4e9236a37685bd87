// Stand-in for AdvancedLuban (me.shaohui.advancedluban), which no registry serves: compresses images
// off the main thread into smaller JPEG files in the cache directory and hands them to the listener
// on the main thread. THIRD_GEAR keeps the long side within 1280 px at quality 60; gear 4 keeps the
// image within setMaxWidth x setMaxHeight and lowers the quality until the file is at most
// setMaxSize KB.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Luban {
    public static final int THIRD_GEAR = 3;
    private static final int CUSTOM_GEAR = 4;

    private final File mCacheDir;
    private final List<File> mFiles;
    private int mGear = THIRD_GEAR;
    private int mMaxSize;
    private int mMaxWidth;
    private int mMaxHeight;

    private Luban(Context context, List<File> files) {
        mCacheDir = new File(context.getCacheDir(), "luban_disk_cache");
        mFiles = new ArrayList<>(files);
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, Collections.singletonList(file));
    }

    public static Luban compress(Context context, List<File> files) {
        return new Luban(context, files);
    }

    public Luban putGear(int gear) {
        mGear = gear;
        return this;
    }

    /** Largest size of a compressed file in KB (gear 4). */
    public Luban setMaxSize(int maxSize) {
        mMaxSize = maxSize;
        return this;
    }

    public Luban setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
        return this;
    }

    public Luban setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        return this;
    }

    public void launch(final OnCompressListener listener) {
        listener.onStart();
        Observable.fromCallable(() -> compressOne(mFiles.get(0), 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, listener::onError);
    }

    public void launch(final OnMultiCompressListener listener) {
        listener.onStart();
        Observable.fromCallable(() -> {
                    List<File> out = new ArrayList<>();
                    for (int i = 0; i < mFiles.size(); i++) {
                        out.add(compressOne(mFiles.get(i), i));
                    }
                    return out;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, listener::onError);
    }

    private static Bitmap decode(File file, BitmapFactory.Options opts) throws IOException {
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            return BitmapFactory.decodeStream(in, null, opts);
        }
    }

    private File compressOne(File source, int index) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        int maxW;
        int maxH;
        int quality;
        // Every gear other than 4, FIRST_GEAR (1) included, takes the fixed 1280 px and quality 60
        // rule in this stub; AdvancedLuban sizes its first and third gears by rules of their own.
        if (mGear == CUSTOM_GEAR) {
            maxW = mMaxWidth > 0 ? mMaxWidth : Integer.MAX_VALUE;
            maxH = mMaxHeight > 0 ? mMaxHeight : Integer.MAX_VALUE;
            quality = 85;
        } else {
            maxW = 1280;
            maxH = 1280;
            quality = 60;
        }
        // Portrait bounds apply to portrait images and turned round for landscape ones.
        if (bounds.outWidth > bounds.outHeight && maxW < maxH) {
            int t = maxW;
            maxW = maxH;
            maxH = t;
        }
        double scale = Math.min(1.0, Math.min((double) maxW / bounds.outWidth, (double) maxH / bounds.outHeight));
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (bounds.outWidth / (opts.inSampleSize * 2) >= bounds.outWidth * scale
                && bounds.outHeight / (opts.inSampleSize * 2) >= bounds.outHeight * scale) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(source, opts);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        int w = Math.max(1, (int) Math.round(bounds.outWidth * scale));
        int h = Math.max(1, (int) Math.round(bounds.outHeight * scale));
        if (bitmap.getWidth() != w || bitmap.getHeight() != h) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        if (mGear == CUSTOM_GEAR && mMaxSize > 0) {
            while (bytes.size() > mMaxSize * 1024 && quality > 10) {
                quality -= 10;
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
        }
        bitmap.recycle();
        if (scale == 1.0 && bytes.size() >= source.length()) {
            // Already within the bounds and no smaller as JPEG: the source is kept as it is.
            return source;
        }
        if (!mCacheDir.isDirectory() && !mCacheDir.mkdirs()) {
            throw new IOException("cannot create " + mCacheDir);
        }
        File out = new File(mCacheDir, System.currentTimeMillis() + "_" + index + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bytes.writeTo(fos);
        }
        return out;
    }
}
