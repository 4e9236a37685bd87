/*
 * Bottom sheet that shows an example image and warning text, lets the user take a photo or pick
 * one from the gallery, and reports the file path to its target fragment. newInstance puts the
 * drawable and text into arguments, and onCreate reads them and takes the target fragment as the
 * OnResultListener when it implements one. initView starts the camera or PictureSelector, and
 * onActivityResult forwards the path with getTargetRequestCode() and then dismisses the sheet.
 */
package cn.zenribex.clzg.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.databinding.DialogClzgAuthPictureChoiceBinding;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.CameraUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 类描述：选取图片
 */
public class PictureChoiceDialog extends BottomSheetDialogFragment {
    private static final String KEY_WARRING = "warring";
    private static final String KEY_EXAMPLE_IMAGE = "exampleImage";

    private DialogClzgAuthPictureChoiceBinding mBinding;
    private OnResultListener mResultListener;

    private String mWarring;
    private int mExampleImage;
    /**
     * Set when the camera starts, because the camera result Intent is never read; the gallery
     * branch overwrites it with the first picked item.
     */
    private String mPicturePath;

    /**
     * Codes for this dialog's own activity results, only choosing between camera and gallery here;
     * the caller's code travels separately as the target request code.
     */
    private static final int REQUEST_CAMERA_CODE = 257;//相机请求码
    private static final int REQUEST_GALLERY_CODE = 258;//相册请求码

    public static PictureChoiceDialog newInstance(int exampleImage, String warring) {
        Bundle args = new Bundle();
        args.putString(KEY_WARRING, warring);
        args.putInt(KEY_EXAMPLE_IMAGE, exampleImage);
        PictureChoiceDialog fragment = new PictureChoiceDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before the dialog is created, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_Auth_BottomSheetDialog);
        super.onCreate(savedInstanceState);
        // Without a target that implements OnResultListener, a picture can still be chosen but no
        // one is told.
        if (getTargetFragment() instanceof OnResultListener) {
            mResultListener = (OnResultListener) getTargetFragment();
        }
        if (getArguments() != null) {
            mWarring = getArguments().getString(KEY_WARRING);
            mExampleImage = getArguments().getInt(KEY_EXAMPLE_IMAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_clzg_auth_picture_choice, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "onActivityResult" + requestCode);
        // Cancelled or failed results return before the dismiss below, so the sheet stays open for
        // another try.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA_CODE:
                // The camera path was stored when the camera started and must be non-empty to be
                // reported.
                if (!StringUtils.isNullOrEmpty(mPicturePath) && mResultListener != null) {
                    mResultListener.onResult(getTargetRequestCode(), mPicturePath);
                }
                break;
            case REQUEST_GALLERY_CODE:
                // Only the first item is used, matching maxSelectNum(1) in startGalleryActivity.
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                if (!ArrayUtil.isEmpty(localMedias)) {
                    mPicturePath = localMedias.get(0).getPath();
                    if (mResultListener != null) {
                        mResultListener.onResult(getTargetRequestCode(), mPicturePath);
                    }
                }
                break;
        }
        // Allowing state loss avoids an exception when the result arrives after the activity has
        // saved its state.
        dismissAllowingStateLoss();
    }

    private void initView() {
        mBinding.setOnClick(v -> {
            if (v.getId() == R.id.btn_open_camera) {
                // The returned value is the file the camera will write to, kept for the RESULT_OK
                // branch.
                mPicturePath = CameraUtil.startCameraActivity(this, REQUEST_CAMERA_CODE);
            } else if (v.getId() == R.id.btn_open_gallery) {
                startGalleryActivity();
            } else if (v.getId() == R.id.btn_cancel) {
                dismissAllowingStateLoss();
            }
        });

        mBinding.tvWarring.setText(mWarring);
        ImageLoader.loadImage(mExampleImage, mBinding.ivExampleImage);
    }

    private void startGalleryActivity() {
        // Images only, exactly one selection, compressed, with no crop and no GIFs; the result
        // comes back to onActivityResult under REQUEST_GALLERY_CODE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.AppTheme_Selector_Picture)
                .maxSelectNum(1)
                .imageSpanCount(3)
                .minSelectNum(1)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(false)
                .compress(true)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .minimumCompressSize(100)
                .synOrAsy(false)
                .enablePreviewAudio(false)
                .previewVideo(false)
                .forResult(REQUEST_GALLERY_CODE);
    }

    /**
     * Implemented by the target fragment; requestCode is the caller's target request code, never
     * the camera or gallery code.
     */
    public interface OnResultListener {
        void onResult(int requestCode, String picturePath);
    }
}
