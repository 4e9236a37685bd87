/*
 * Bottom sheet that lets the user replace their cover image with a camera photo or a gallery pick,
 * or delete the current cover. Both capture paths end in a 16:9 crop screen, and the cropped file
 * path is then handed to the presenter's editCover. Delete goes through a confirm dialog to
 * deleteCover. Results come back through onEditSuccess, onDeleteSuccess, onDeleteFailed and
 * showProgress, and successful ones are passed to the OnEditCoverListener. While the camera,
 * gallery or confirm dialog is in front, the sheet hides instead of closing so it can still take
 * the result, and mCoverPath carries the working file across these steps and across state saves.
 */
package cn.zenribex.clzg.ui.page;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.databinding.DialogEditMineCoverBinding;
import cn.zenribex.clzg.presenter.page.EditMineCoverContract;
import cn.zenribex.clzg.presenter.page.EditMineCoverPresenter;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.PermissionUtils;
import cn.zenribex.clzg.utils.PictureSelectorUtil;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.AppDataFile;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ToastUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.yalantis.ucrop.UCrop;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.Locale;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.Activity.RESULT_OK;

public class EditMineCoverDialog extends BottomSheetDialogFragment implements EditMineCoverContract.IEditMineCoverView {

    /**
     * Request codes for onActivityResult. The gallery case falls through into the camera case, so
     * both reach the crop step.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final int REQUEST_CROP = 3;
    /**
     * Photo file name pattern filled with the capture time in milliseconds, so a time of 12345
     * gives 12345.jpg.
     */
    private static final String FORMAT_IMAGE_NAME = "%1$d.jpg";
    /**
     * Bundle key under which mCoverPath survives recreation, so a result that arrives after the
     * fragment is rebuilt still knows which file to crop.
     */
    private static final String KEY_COVER_PATH = "cover_path";
    private DialogEditMineCoverBinding mBinding;
    /**
     * Path of the file being worked on: first the camera output or the gallery's compressed copy,
     * then the cropped result.
     */
    private String mCoverPath;
    private EditMineCoverContract.IEditMineCoverPresenter mPresenter;
    private AlertDialog mAlertDialog;
    private LoadingDialog mLoadingDialog;
    private OnEditCoverListener mListener;
    /**
     * Set by hide and checked in onStart, so the sheet stays hidden when it starts again, for
     * example on returning from the camera.
     */
    private boolean isHide;
    /**
     * Created in onCreate from the host activity and used to check and request the storage and
     * camera permissions.
     */
    RxPermissions rxPermissions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new EditMineCoverPresenter(getContext().getApplicationContext(), this);
        rxPermissions = new RxPermissions(getActivity());
        // Restores the path that onSaveInstanceState wrote.
        if (savedInstanceState != null) {
            mCoverPath = savedInstanceState.getString(KEY_COVER_PATH);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_COVER_PATH, mCoverPath);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that implements the listener is picked up automatically, and
        // setOnEditCoverListener can set or replace it later.
        if (context instanceof OnEditCoverListener) {
            mListener = (OnEditCoverListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated once and reused, so the click listeners are set up only on first
        // creation.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_edit_mine_cover, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // DialogFragment.onStart shows the dialog window, so a sheet marked hidden is hidden again
        // right after.
        if (isHide) {
            hide();
        }
    }

    @Override
    public void onDetach() {
        // Closes the loading and confirm dialogs and releases the presenter before the fragment
        // leaves its activity.
        showProgress(false);
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop screen leaves all state unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_GALLERY: {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (ArrayUtil.isEmpty(result)) {
                    return;
                }
                // Takes the compressed copy of the first picked image. With no break here, control
                // runs on into the camera case using this path.
                mCoverPath = result.get(0).getCompressPath();
            }
            // 继续进入裁剪
            case REQUEST_CAMERA: {
                // mCoverPath is either the file set in onStartCamera or the gallery path just
                // assigned.
                Uri sourceUri = Uri.fromFile(new File(mCoverPath));
                // The crop always writes to the same cover.jpg in the cache directory, replacing
                // any earlier crop.
                Uri destUri = Uri.fromFile(new File(getContext().getCacheDir(), "cover.jpg"));
                UCrop.Options options = new UCrop.Options();
                options.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
                options.setToolbarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                // The crop is fixed at 16:9 with its bottom controls hidden, the output is scaled
                // down to at most 1920 by 1080, and it is saved as JPEG at quality 80.
                options.withAspectRatio(16f, 9f);
                options.withMaxResultSize(1920, 1080);
                options.setHideBottomControls(true);
                options.setShowCropGrid(true);
                options.setCropGridColumnCount(0);
                options.setCropGridRowCount(0);
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(80);
                // The served uCrop 2.2.0 starts only support-library fragments, so the crop
                // intent is started from this androidx fragment directly, as start() would do.
                startActivityForResult(UCrop.of(sourceUri, destUri)
                        .withOptions(options)
                        .getIntent(getContext()), REQUEST_CROP);
                break;
            }
            case REQUEST_CROP: {
                // A successful crop replaces mCoverPath with the cropped file and starts the
                // upload. Progress and closing are then left to the presenter callbacks.
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    mCoverPath = resultUri.getPath();
                    mPresenter.editCover(mCoverPath);
                } else {
                    // With no crop output there is nothing to upload, so the hidden sheet is
                    // closed.
                    dismissAllowingStateLoss();
                }
                break;
            }
        }
    }

    private void initView() {
        mBinding.tvCamera.setOnClickListener(v -> {
            // The camera needs both write-storage and camera permission. If either is missing, an
            // explanation dialog comes first, and the system request runs only after the user
            // presses continue.
            if (rxPermissions.isGranted(WRITE_EXTERNAL_STORAGE)
                    && rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                onStartCamera();
            } else {
                MessageDialog.show((AppCompatActivity) getActivity(), R.string.permisson_dialog_title_normal, R.string.permission_posting_collection, R.string.dialog_continue).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        rxPermissions.request(
                                WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        ).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean granted) throws Exception {
                                if (granted) {
                                    onStartCamera();
                                } else {
                                    PermissionUtils.showPermissionDialog(getActivity(),
                                            R.string.permission_add_video_t,
                                            R.string.permission_add_image_c);
                                }
                            }
                        });
                        return false;
                    }
                });
            }
        });
        mBinding.tvGallery.setOnClickListener(v -> {

            // The gallery needs only read-storage permission. Once it is granted, the picker opens
            // and the sheet hides so it can still take the result.
            if (!rxPermissions.isGranted(READ_EXTERNAL_STORAGE)) {
                MessageDialog.show((AppCompatActivity) getActivity(), R.string.permisson_dialog_title_normal, R.string.permission_write, R.string.dialog_continue).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        rxPermissions.request(READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean granted) throws Exception {
                                if (granted) {
                                    PictureSelectorUtil.selectImages(EditMineCoverDialog.this, false, REQUEST_GALLERY);
                                    hide();
                                } else {
                                    PermissionUtils.showPermissionDialog(getActivity(),
                                            R.string.permission_write_t,
                                            R.string.permission_write_c);
                                }
                            }
                        });
                        return false;
                    }
                });
            } else {
                PictureSelectorUtil.selectImages(this, false, REQUEST_GALLERY);
                hide();
            }
        });
        mBinding.tvDeleteCover.setOnClickListener(v -> onDeleteClick());
        // Closing with the state-loss variant avoids an exception if the activity has already
        // saved its state.
        mBinding.tvCancel.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    final void onStartCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoUri;
        // The photo is saved in the app's media folder under a time-based name. Its path is stored
        // before launch so the REQUEST_CAMERA result knows which file to crop.
        File photoFile = new File(AppDataFile.getMediaFile(),
                String.format(Locale.getDefault(), FORMAT_IMAGE_NAME, System.currentTimeMillis()));
        mCoverPath = photoFile.getPath();
        // From Android 7.0, file URIs cannot be passed to another app. On those versions the
        // camera gets a FileProvider content URI under the package name plus .provider, with read
        // permission granted. Older versions pass the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            photoUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", photoFile);
        } else {
            photoUri = Uri.fromFile(photoFile);
        }
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(captureIntent, REQUEST_CAMERA);
        // Hides rather than dismisses, so this fragment stays attached to receive the camera
        // result.
        hide();
    }

    private void onDeleteClick() {
        CountlyConstants.recordEvent("clzg_userhome_delete_userbg", CountlyConstants.getBaseMap(), 1);
        // The confirm dialog is built once and reused. Confirming calls the presenter's
        // deleteCover.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(getContext())
                    .setMessage(R.string.toast_delete_mine_cover)
                    .setPositiveButton(R.string.delete, (dialog, which) -> mPresenter.deleteCover())
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
        mAlertDialog.show();
        hide();
    }

    /**
     * isHide is set in every case, but the window and the fragment are hidden only while a
     * fragment manager exists.
     */
    final void hide() {
        isHide = true;
        if (getFragmentManager() != null) {
            getDialog().hide();
            getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onEditSuccess(boolean success, String msg) {
        // Ignores results that arrive after the host activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Only a successful edit reports the cropped path to the listener. The message is shown
        // and the sheet closes in either case.
        if (success && mListener != null) {
            mListener.onResult(mCoverPath);
        }
        ToastUtils.showToast(getContext(), msg);
        dismissAllowingStateLoss();
    }

    @Override
    public void onDeleteFailed(String e) {
        ToastUtils.showToast(getContext(), e);
        dismissAllowingStateLoss();
    }

    @Override
    public void onDeleteSuccess(String url, String msg) {
        // After a deletion the listener receives the URL given by the presenter instead of a local
        // file path.
        if (mListener != null) {
            mListener.onResult(url);
        }
        ToastUtils.showToast(getContext(), msg);
        dismissAllowingStateLoss();
    }

    @Override
    public void showProgress(boolean active) {
        if (active) {
            // The loading dialog is created once, cannot be cancelled by back or an outside tap,
            // and is reused on later calls.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(getContext());
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.setCanceledOnTouchOutside(false);
                mLoadingDialog.setMessage("请稍候...");
            }
            mLoadingDialog.show();
        } else {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }
    }

    /**
     * Sets or replaces the listener, including one taken from the host activity in onAttach.
     */
    public void setOnEditCoverListener(OnEditCoverListener listener) {
        mListener = listener;
    }

    /**
     * Receives the new cover value: a local cropped file path after an edit, or the URL from the
     * presenter after a deletion.
     */
    public interface OnEditCoverListener {
        void onResult(String newUrl);
    }
}
