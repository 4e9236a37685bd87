/*
 * Lets the user crop a picture to a 16:9 cover and returns the saved file's Uri to the caller. The
 * picture comes from the launching intent, or else from a picker opened at start. It is decoded
 * once into mSource. crop then cuts the centred 16:9 region, both for the preview and again on
 * save. The JPEG is written to the cache directory, and its file Uri goes back under
 * Intent.EXTRA_RETURN_RESULT, where getResult reads it.
 */
package cn.zenribex.clzg.ui.forum;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.utils.PictureSelectorUtil;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * 编辑封面：把选来的图片（没有给时先从相册选一张）按封面比例（16:9）从中间裁出来，存成新文件，结果为新文件的
 * Uri（getResult 读出）。
 */
public class EditCoverActivity extends BaseActivity {

    private static final String KEY_SOURCE = "source";
    /**
     * Request code for the picker opened when no source was passed; onActivityResult only reacts
     * to this code.
     */
    private static final int REQUEST_PICK = 0x71;
    private static final int COVER_WIDTH = 16;
    private static final int COVER_HEIGHT = 9;
    /**
     * 封面最长边，超过时按比例缩小
     */
    private static final int MAX_WIDTH = 1280;

    /**
     * Full decoded picture, never cropped in place, so the preview and the saved file are both cut
     * from the same pixels.
     */
    private Bitmap mSource;

    public static Intent newIntent(Activity context, Uri source) {
        Intent intent = new Intent(context, EditCoverActivity.class);
        intent.putExtra(KEY_SOURCE, source);
        return intent;
    }

    /**
     * Null-safe for callers that get a canceled result with no intent.
     */
    public static Uri getResult(Intent data) {
        return data == null ? null : (Uri) data.getParcelableExtra(Intent.EXTRA_RETURN_RESULT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clzg_a_edit_cover);
        initView();
    }

    @Override
    protected void initView() {
        MToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.clzg_a_title_edit_cover);
        }
        Uri source = getIntent().getParcelableExtra(KEY_SOURCE);
        // With no source passed, the picker result decides everything; nothing is shown until
        // onActivityResult calls show.
        if (source == null) {
            PictureSelectorUtil.selectImages(this, false, REQUEST_PICK);
        } else {
            show(source);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Parsed before the request code is checked, so the result of any request goes through the
        // picker's parser.
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && !ArrayUtil.isEmpty(medias)) {
            show(Uri.fromFile(new File(medias.get(0).getPath())));
        } else if (requestCode == REQUEST_PICK) {
            finish();
        }
    }

    private void show(Uri source) {
        mSource = decode(source);
        // A missing or undecodable picture shows a toast and closes the page instead of leaving an
        // empty editor.
        if (mSource == null) {
            ToastUtils.showToast(this, getString(R.string.clzg_a_cover_load_failed));
            finish();
            return;
        }
        ImageView ivCover = findViewById(R.id.iv_cover);
        ivCover.setImageBitmap(crop(mSource));
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        // Any exception from opening or reading the stream ends in null, and show treats that like
        // an undecodable picture.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 从中间裁出 16:9 的一块，宽超过 MAX_WIDTH 时缩小
     */
    static Bitmap crop(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int cropW = w;
        // Example: for 4000x3000, cropH = 4000*9/16 = 2250, which fits, so a 4000x2250 block is
        // taken at (0,375); for 1000x300, 562 > 300, so cropH = 300 and cropW = 300*16/9 = 533 at
        // x = 233.
        int cropH = w * COVER_HEIGHT / COVER_WIDTH;
        if (cropH > h) {
            cropH = h;
            cropW = h * COVER_WIDTH / COVER_HEIGHT;
        }
        Bitmap cropped = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        // Only the cropped width is checked; the scaled height is 1280*9/16 = 720, so the
        // 4000x2250 example ends as 1280x720.
        if (cropW > MAX_WIDTH) {
            cropped = Bitmap.createScaledBitmap(cropped, MAX_WIDTH, MAX_WIDTH * COVER_HEIGHT / COVER_WIDTH, true);
        }
        return cropped;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_clzg_a_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_done) {
            save();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            // Up navigation returns RESULT_CANCELED, so getResult finds no Uri.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        // The timestamp in the name keeps an earlier cover file in the cache directory from being
        // overwritten.
        File file = new File(getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Crops again from mSource at JPEG quality 90, so the saved image matches the preview.
            crop(mSource).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // On a write failure the page stays open, so the user can press done again.
            ToastUtils.showToast(this, getString(R.string.clzg_a_cover_save_failed));
            return;
        }
        Intent data = new Intent();
        data.putExtra(Intent.EXTRA_RETURN_RESULT, Uri.fromFile(file));
        setResult(RESULT_OK, data);
        finish();
    }
}
