/*
 * Lets the user pick pictures from RemotePicturesFragment, placed in fl_content, or from the
 * device gallery through PictureSelectorUtil. Both paths end in finishWith, which enforces the
 * limit read from the intent, returns the addresses as one string list and sets RESULT_OK. Callers
 * read that list with obtainResult. A gallery pick returns as soon as the picker comes back, and
 * anything ticked in the remote fragment is not merged in.
 */
package cn.zenribex.clzg.ui.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.databinding.ActivityChoicePicturesBinding;
import cn.zenribex.clzg.utils.PictureSelectorUtil;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ToastUtils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片：在线图库（RemotePicturesFragment）里勾选，或从相册选；返回选中的图片地址（网络地址或本地路径）。
 * 评论里最多选 9 张。
 */
public class ChoicePicturesActivity extends BaseActivity {

    private static final String KEY_MAX = "max";
    private static final String KEY_RESULT = "pictures";
    private static final int REQUEST_GALLERY = 1;
    private static final int MAX_COMMENT = 9;

    private ActivityChoicePicturesBinding mBinding;
    private RemotePicturesFragment mRemoteFragment;
    private int mMax;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ChoicePicturesActivity.class);
        intent.putExtra(KEY_MAX, MAX_COMMENT);
        return intent;
    }

    public static Intent newCommentIntent(Context context) {
        Intent intent = new Intent(context, ChoicePicturesActivity.class);
        intent.putExtra(KEY_MAX, MAX_COMMENT);
        return intent;
    }

    /**
     * 取出选中的图片地址，没有选择时为空列表
     */
    public static List<String> obtainResult(Intent data) {
        // Both a null intent and a missing extra give a new empty list, so callers never get null.
        ArrayList<String> list = data == null ? null : data.getStringArrayListExtra(KEY_RESULT);
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_choice_pictures);
        // If the extra is missing, the limit falls back to MAX_COMMENT.
        mMax = getIntent().getIntExtra(KEY_MAX, MAX_COMMENT);
        initView();
    }

    @Override
    protected void initView() {
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A fragment restored after recreation is reused, because adding another would stack two
        // in fl_content.
        mRemoteFragment = (RemotePicturesFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (mRemoteFragment == null) {
            mRemoteFragment = new RemotePicturesFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mRemoteFragment).commit();
        }
        mBinding.btnGallery.setOnClickListener(v -> PictureSelectorUtil.selectImages(this, true, REQUEST_GALLERY, mMax));
        // The fragment's pictures are copied into an ArrayList, the type putStringArrayListExtra
        // needs.
        mBinding.btnOk.setOnClickListener(v -> finishWith(new ArrayList<>(mRemoteFragment.getPictures())));
    }

    private void finishWith(ArrayList<String> pictures) {
        // Going over the limit shows a toast and keeps the screen open. For example, 10 pictures
        // with mMax 9 returns nothing.
        if (pictures.size() > mMax) {
            ToastUtils.showToast(this, "最多选择" + mMax + "张图片");
            return;
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra(KEY_RESULT, pictures);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled gallery picks are ignored, so the screen stays open.
        if (requestCode != REQUEST_GALLERY || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        if (ArrayUtil.isEmpty(medias)) {
            return;
        }
        ArrayList<String> pictures = new ArrayList<>();
        for (LocalMedia media : medias) {
            // The compressed file is used when the picker produced one, and the original path
            // otherwise.
            pictures.add(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath());
        }
        finishWith(pictures);
    }
}
