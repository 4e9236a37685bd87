// Stand-in for PictureSelector 2.x (com.luck.picture.lib), whose served versions lack the API the
// code calls: an invisible screen that opens the system's picker for images or videos, copies each
// picked file without a file path into the cache directory, leaves out GIFs (unless allowed) and
// videos outside the time and size limits, writes a smaller JPEG copy of each image above the
// compression threshold, and returns at most maxSelectNum LocalMedia for
// PictureSelector.obtainMultipleResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    static final String EXTRA_CHOOSE_MODE = "choose_mode";
    static final String EXTRA_MAX_SELECT_NUM = "max_select_num";
    static final String EXTRA_MULTIPLE = "multiple";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_MIN_COMPRESS_KB = "min_compress_kb";
    static final String EXTRA_GIF = "gif";
    static final String EXTRA_VIDEO_MAX_SECOND = "video_max_second";
    static final String EXTRA_VIDEO_MIN_SECOND = "video_min_second";
    static final String EXTRA_VIDEO_MAX_SIZE = "video_max_size";
    private static final int REQUEST_PICK = 1;
    private static final int COMPRESS_MAX_SIDE = 1920;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType(isVideo() ? "video/*" : "image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            if (getIntent().getBooleanExtra(EXTRA_MULTIPLE, true) && maxSelectNum() > 1) {
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    private boolean isVideo() {
        return getIntent().getIntExtra(EXTRA_CHOOSE_MODE, PictureMimeType.ofImage()) == PictureMimeType.ofVideo();
    }

    private int maxSelectNum() {
        return getIntent().getBooleanExtra(EXTRA_MULTIPLE, true) ? getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 9) : 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // The system picker has no count limit, so picks beyond maxSelectNum are dropped
            // silently, unlike PictureSelector, which stops the user at the limit. Only accepted
            // items count: with a limit of 2 and picks GIF, photo, photo (GIFs not allowed), both
            // photos are kept.
            for (int i = 0; i < uris.size() && result.size() < maxSelectNum(); i++) {
                try {
                    LocalMedia media = toMedia(uris.get(i), i);
                    if (media != null) {
                        result.add(media);
                    }
                } catch (IOException e) {
                    // A file that can't be read is left out.
                }
            }
        }
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_SELECTION, result));
        }
        finish();
    }

    private LocalMedia toMedia(Uri uri, int index) throws IOException {
        String mime = getContentResolver().getType(uri);
        File file;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            file = new File(uri.getPath());
            if (mime == null) {
                mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            }
        } else {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            file = new File(cacheDir(), System.currentTimeMillis() + "_" + index + "." + (ext != null ? ext : isVideo() ? "mp4" : "jpg"));
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("cannot open " + uri);
                }
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    os.write(buf, 0, n);
                }
            }
        }
        if (isVideo()) {
            return acceptVideo(file) ? new LocalMedia(file.getAbsolutePath(), null) : null;
        }
        // GIFs are dropped only after the user has picked them, whereas PictureSelector leaves
        // them out of its grid when isGif is false.
        if ("image/gif".equals(mime) && !getIntent().getBooleanExtra(EXTRA_GIF, false)) {
            return null;
        }
        String compressPath = null;
        if (getIntent().getBooleanExtra(EXTRA_COMPRESS, false)) {
            long minBytes = getIntent().getIntExtra(EXTRA_MIN_COMPRESS_KB, 100) * 1024L;
            compressPath = file.length() > minBytes ? compress(file, index) : file.getAbsolutePath();
        }
        return new LocalMedia(file.getAbsolutePath(), compressPath);
    }

    private boolean acceptVideo(File file) {
        long maxSize = getIntent().getLongExtra(EXTRA_VIDEO_MAX_SIZE, 0);
        // Videos outside the size and time limits are dropped after picking, whereas
        // PictureSelector filters them out of the list it shows. A video whose length can't be
        // read is kept here.
        if (maxSize > 0 && file.length() > maxSize) {
            return false;
        }
        int maxSecond = getIntent().getIntExtra(EXTRA_VIDEO_MAX_SECOND, 0);
        int minSecond = getIntent().getIntExtra(EXTRA_VIDEO_MIN_SECOND, 0);
        if (maxSecond <= 0 && minSecond <= 0) {
            return true;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration == null) {
                return true;
            }
            long ms = Long.parseLong(duration);
            return (maxSecond <= 0 || ms <= maxSecond * 1000L) && (minSecond <= 0 || ms >= minSecond * 1000L);
        } catch (RuntimeException e) {
            // A video whose length can't be read is kept.
            return true;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    /** A JPEG copy within COMPRESS_MAX_SIDE px at quality 80, or the file itself if that is no smaller. */
    private String compress(File file, int index) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        decode(file, opts);
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / sample > COMPRESS_MAX_SIDE) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = decode(file, opts);
        if (bitmap == null) {
            return file.getAbsolutePath();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
        bitmap.recycle();
        if (bytes.size() >= file.length()) {
            return file.getAbsolutePath();
        }
        File out = new File(cacheDir(), System.currentTimeMillis() + "_" + index + "_compressed.jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bytes.writeTo(os);
        }
        return out.getAbsolutePath();
    }

    private static Bitmap decode(File file, BitmapFactory.Options opts) throws IOException {
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            return BitmapFactory.decodeStream(in, null, opts);
        }
    }

    private File cacheDir() throws IOException {
        File dir = new File(getCacheDir(), "picture_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }
}
