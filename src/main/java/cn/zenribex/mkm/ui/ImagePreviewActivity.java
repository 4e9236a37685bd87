/*
 * Previews the first of the picked images before sending. It offers an "original" check box whose
 * label includes the file's size. Send returns the whole path list plus the box state as "isOri";
 * back closes with no result. decodeSampled is also used by ImageViewActivity.
 */
package cn.zenribex.mkm.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 发送图片前预览：可选“原图”，发送时把图片路径与是否原图返回给聊天页
 */
public class ImagePreviewActivity extends BaseActivity {

    private ArrayList<String> paths;
    private CheckBox cbOriginal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ImageView ivPreview = findViewById(R.id.iv_preview);
        cbOriginal = findViewById(R.id.cb_original);
        paths = getIntent().getStringArrayListExtra("path");
        // With no paths there is nothing to show, so the screen closes; return stops the rest of
        // onCreate from indexing an empty list.
        if (paths == null || paths.isEmpty()) {
            finish();
            return;
        }
        // Only the first path is previewed and sized, though every path is returned on send.
        File file = new File(paths.get(0));
        ivPreview.setImageBitmap(decodeSampled(this, file.getPath()));
        cbOriginal.setText(getString(R.string.image_preview_original, Formatter.formatFileSize(this, file.length())));

        findViewById(R.id.ib_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putStringArrayListExtra("path", paths);
            data.putExtra("isOri", cbOriginal.isChecked());
            setResult(RESULT_OK, data);
            finish();
        });
    }

    /**
     * Decodes a file at a power-of-two sample size chosen so that both sides stay at least the
     * screen's size. The first decodeFile call reads bounds only, filling outWidth and outHeight
     * without building a bitmap.
     */
    static android.graphics.Bitmap decodeSampled(android.content.Context context, String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int reqW = context.getResources().getDisplayMetrics().widthPixels;
        int reqH = context.getResources().getDisplayMetrics().heightPixels;
        int sample = 1;
        // Doubles while halving again would still cover the screen. For a 4320x7680 image on a
        // 1080x1920 screen: 2 gives 2160x3840 and 4 gives 1080x1920. 8 would give 540 wide, under
        // 1080, so the sample is 4. An unreadable file leaves negative bounds, so the sample stays
        // 1.
        while (opts.outWidth / (sample * 2) >= reqW && opts.outHeight / (sample * 2) >= reqH) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }
}
