/*
 * Starts uCrop on the picture path from the intent and passes uCrop's result straight back to
 * whichever activity started this one. The crop is launched only on a fresh start. After the
 * activity is recreated, the pending result still arrives in onActivityResult, which copies the
 * result code and data and finishes.
 */
package cn.zenribex.clzg.ui.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import cn.zenribex.clzg.R;
import cn.zenribex.common.activity.BaseActivity;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * 编辑卡片图片：把选中的图片交给 uCrop 裁剪，裁剪结果原样交回卡片页（UCrop.getOutput 读取）。
 */
public class CardEditAvtivity extends BaseActivity {

    private static final String KEY_PATH = "pic_path";

    public static Intent newIntent(Context context, String picPath) {
        Intent intent = new Intent(context, CardEditAvtivity.class);
        intent.putExtra(KEY_PATH, picPath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipping initView on recreation stops a second crop screen from being launched over the
        // first.
        if (savedInstanceState == null) {
            initView();
        }
    }

    @Override
    protected void initView() {
        String path = getIntent().getStringExtra(KEY_PATH);
        // With no path, the activity finishes without setting a result, so the caller gets
        // Android's default RESULT_CANCELED.
        if (path == null) {
            finish();
            return;
        }
        // Paths starting with "/" become file URIs, and anything else is parsed as a URI string as
        // it stands.
        Uri sourceUri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
        // The output always goes to the same cache file, so each crop overwrites the last.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cardEdit.jpg"));
        UCrop.Options options = new UCrop.Options();
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // The crop result is capped at 1920 by 1080 and saved as JPEG at quality 80.
        options.withMaxResultSize(1920, 1080);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(80);
        UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .start(this, UCrop.REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UCrop.REQUEST_CROP) {
            // The result code and uCrop's data are forwarded unchanged, so the caller reads the
            // cropped file straight from this intent.
            setResult(resultCode, data);
            finish();
        }
    }
}
