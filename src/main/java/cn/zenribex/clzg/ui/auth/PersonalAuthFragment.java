/*
 * Collects a person's real name, ID number, ID-card photo and handheld ID photo, then hands them
 * on to the company step. onCreate picks the model from the "data" argument, else from the stored
 * preferences, else a blank one, and copies its two image paths into mCardPicture and
 * mHandheldPicture. initView wires each upload view so that add or edit opens a
 * PictureChoiceDialog targeted at this fragment with that photo's request code, after a permission
 * check, and the dialog reports back through onResult, which replaces the matching path.
 * onSubmitClick validates the form, writes it into mAuthInfo, stores it and shows a
 * CompanyAuthFragment over this one.
 */
package cn.zenribex.clzg.ui.auth;

import android.Manifest;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.databinding.FragmentClzgPersonalAuthBinding;
import cn.zenribex.clzg.model.AuthInfoModel;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.PermissionUtils;
import cn.zenribex.common.fragment.BaseFragment;
import cn.zenribex.common.utils.AppUtils;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.utils.ToastUtils;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 类描述：个人认证
 */
public class PersonalAuthFragment extends BaseFragment implements PictureChoiceDialog.OnResultListener {
    /**
     * Given to PictureChoiceDialog as the target request code and echoed back in onResult to tell
     * which photo was picked, so the two values must stay distinct.
     */
    private static final int REQUEST_CARD_PICTURE_CODE = 257;       //身份证照片请求码
    private static final int REQUEST_HANDHELD_PICTURE_CODE = 258;   //手持身份证照片请求码
    private FragmentActivity activity;
    private FragmentClzgPersonalAuthBinding mBinding;

    /**
     * Never null after onCreate; read for the initial form values and the thumbnails shown after
     * delete, and filled in by onSubmitClick before being stored and handed to the company step.
     */
    private AuthInfoModel mAuthInfo;
    /**
     * Built on the first successful submit and kept, so later submits show the same instance
     * instead of a new one.
     */
    private CompanyAuthFragment mCompanyAuthFragment;

    /**
     * Current image paths, seeded from the model's stored images, replaced by onResult and set to
     * null by delete; both must be non-empty for submit to go on.
     */
    private String mCardPicture;
    private String mHandheldPicture;

    /**
     * Alias of this fragment set in onCreate, used as the dialog target inside anonymous classes,
     * where this would mean the inner listener.
     */
    PersonalAuthFragment authFragment;


    /**
     * Built from the host activity in onCreate; checks and requests the storage and camera
     * permissions before the picker opens.
     */
    RxPermissions rxPermissions;

    /**
     * Stores the model under the "data" key that onCreate reads; a null model makes onCreate fall
     * back to the stored one.
     */
    public static PersonalAuthFragment newInstance(AuthInfoModel authInfoModel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", authInfoModel);
        PersonalAuthFragment authFragment = new PersonalAuthFragment();
        authFragment.setArguments(bundle);
        return authFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        authFragment = this;
        rxPermissions = new RxPermissions(activity);
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance. The fallback order is argument, then the model saved by the last submit,
        // then a blank model.
        mAuthInfo = getArguments().getParcelable("data");
        if (mAuthInfo == null) {
            mAuthInfo = ShareClzgPreferences.getAuthInfo();
        }

        if (mAuthInfo == null) {
            mAuthInfo = new AuthInfoModel();
        }

        // Seeding the paths lets an already stored photo count as present at submit without
        // picking it again.
        mCardPicture = mAuthInfo.getIdImg();
        mHandheldPicture = mAuthInfo.getFaceIdImg();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // When the view is created again the existing binding is kept, so listeners and typed text
        // are not rebuilt; its root is detached from the old parent first because a view that
        // still has a parent cannot be added to another container.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_clzg_personal_auth, container, false);
            initView();
            initData();
        } else {
            ViewGroup parent = (ViewGroup) mBinding.getRoot().getParent();
            if (parent != null) {
                parent.removeView(mBinding.getRoot());
            }
        }
        return mBinding.getRoot();
    }

    public void initView() {
        // The host must be a PersonalAuthActivity, otherwise this cast throws ClassCastException.
        PersonalAuthActivity authActivity = (PersonalAuthActivity) getActivity();
        authActivity.setSupportActionBar(mBinding.toolbar);
        if (authActivity.getSupportActionBar() != null) {
            authActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Keeps a text keyboard but with capital letters, so letters in the ID number are typed in
        // upper case.
        mBinding.vNumber.etValue.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        // Both upload views start in add mode; onResult takes a view out of it once a picture
        // arrives.
        mBinding.vUploadHandheld.setIsShowAdd(true);
        mBinding.vUploadIdCard.setIsShowAdd(true);

        // Add and edit open the picker and delete clears the chosen path. The picker opens at once
        // only if all three permissions are already granted; otherwise an explanation dialog
        // appears first and its OK button requests them.
        mBinding.vUploadIdCard.setOnClick(v -> {
            int id = v.getId();
            if (id == R.id.iv_add || id == R.id.iv_edit) {
                if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && rxPermissions.isGranted(Manifest.permission.CAMERA)
                        && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PictureChoiceDialog dialog = PictureChoiceDialog.newInstance(R.drawable.clzg_bg_auth_personal_upload_default, getString(R.string.clzg_auth_warring_card_picture));
                    // The target fragment and request code let the dialog call onResult on this
                    // fragment with REQUEST_CARD_PICTURE_CODE.
                    dialog.setTargetFragment(this, REQUEST_CARD_PICTURE_CODE);
                    dialog.show(getFragmentManager(), "picture");
                } else {
                    MessageDialog.show(authActivity, R.string.permisson_dialog_title_normal,
                            R.string.permission_posting_collection, R.string.dialog_continue)
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // The single Boolean emitted here is true only when all three
                                    // permissions were granted; on false PermissionUtils shows its
                                    // permission dialog instead of the picker.
                                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .subscribe(new Consumer<Boolean>() {
                                                @Override
                                                public void accept(Boolean aBoolean) throws Exception {
                                                    if (aBoolean) {
                                                        PictureChoiceDialog dialog = PictureChoiceDialog.newInstance(R.drawable.clzg_bg_auth_personal_upload_default, getString(R.string.clzg_auth_warring_card_picture));
                                                        // authFragment is used here because this inside the
                                                        // anonymous Consumer refers to the Consumer.
                                                        dialog.setTargetFragment(authFragment, REQUEST_CARD_PICTURE_CODE);
                                                        dialog.show(getFragmentManager(), "picture");
                                                    } else {
                                                        PermissionUtils.showPermissionDialog(authActivity, R.string.permission_add_image_t, R.string.permission_add_image_c);
                                                    }
                                                }
                                            });
                                    return false;
                                }
                            });
                }
            } else if (id == R.id.iv_delete) {
                // Clearing the path makes submit ask for a new photo; the thumbnail is reloaded
                // from mAuthInfo.getIdImg(), with the default drawable as placeholder.
                mCardPicture = null;
                mBinding.vUploadIdCard.setIsShowAdd(true);
                ImageLoader.loadImageThumbnail(mAuthInfo.getIdImg(), mBinding.vUploadIdCard.ivImage, R.drawable.clzg_bg_auth_personal_upload_default, 16);
            }
        });
        // Same flow as the ID-card view, but with the example drawable, the handheld warning text
        // and REQUEST_HANDHELD_PICTURE_CODE.
        mBinding.vUploadHandheld.setOnClick(v -> {
            int id = v.getId();
            if (id == R.id.iv_add || id == R.id.iv_edit) {
                if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && rxPermissions.isGranted(Manifest.permission.CAMERA)
                        && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PictureChoiceDialog dialog = PictureChoiceDialog.newInstance(R.drawable.clzg_ic_auth_company_example, getString(R.string.clzg_auth_warring_handheld_picture));
                    dialog.setTargetFragment(this, REQUEST_HANDHELD_PICTURE_CODE);
                    dialog.show(getFragmentManager(), "picture");
                } else {
                    MessageDialog.show(authActivity, R.string.permisson_dialog_title_normal,
                            R.string.permission_posting_collection, R.string.dialog_continue)
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA,
                                            Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .subscribe(new Consumer<Boolean>() {
                                                @Override
                                                public void accept(Boolean aBoolean) throws Exception {
                                                    if (aBoolean) {
                                                        PictureChoiceDialog dialog = PictureChoiceDialog.newInstance(R.drawable.clzg_ic_auth_company_example, getString(R.string.clzg_auth_warring_handheld_picture));
                                                        dialog.setTargetFragment(authFragment, REQUEST_HANDHELD_PICTURE_CODE);
                                                        dialog.show(getFragmentManager(), "picture");
                                                    } else {
                                                        PermissionUtils.showPermissionDialog(authActivity, R.string.permission_add_image_t, R.string.permission_add_image_c);
                                                    }
                                                }
                                            });
                                    return false;
                                }
                            });
                }
            } else if (id == R.id.iv_delete) {
                // Clears only the handheld path; the thumbnail reloads from the model's stored
                // face image.
                mHandheldPicture = null;
                mBinding.vUploadHandheld.setIsShowAdd(true);
                ImageLoader.loadImageThumbnail(mAuthInfo.getFaceIdImg(), mBinding.vUploadHandheld.ivImage, R.drawable.clzg_bg_auth_personal_upload_default, 16);
            }
        });

        mBinding.btnSubmit.setOnClickListener(v -> onSubmitClick());

        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from the toolbar goes through the activity, so it pops a back-stack entry
                // if there is one, as any back press would.
                getActivity().onBackPressed();
            }
        });

        // Applies pending binding updates now instead of on the next frame, so the view is
        // complete when it is returned.
        mBinding.executePendingBindings();
    }

    /**
     * mAuthInfo is never null once onCreate has run, so this always fills the form and both
     * thumbnails from the model.
     */
    private void initData() {
        if (mAuthInfo != null) {
            mBinding.vUsername.etValue.setText(mAuthInfo.getRealname());
            mBinding.vNumber.etValue.setText(mAuthInfo.getIdNumber());
            ImageLoader.loadImageThumbnail(mAuthInfo.getIdImg(), mBinding.vUploadIdCard.ivImage, R.drawable.clzg_bg_auth_personal_upload_default, 16);
            ImageLoader.loadImageThumbnail(mAuthInfo.getFaceIdImg(), mBinding.vUploadHandheld.ivImage, R.drawable.clzg_bg_auth_personal_upload_default, 16);
        }
    }

    // <editor-fold desc="----------提交审核-----------">
    private void onSubmitClick() {
        // Recorded before validation, so every tap is counted, including taps that fail the checks
        // below.
        CountlyConstants.recordEvent("clzg_personal_certificate_submit_click", CountlyConstants.getBaseMap(), 1);

        String realName = mBinding.vUsername.etValue.getText().toString();
        String idNumber = mBinding.vNumber.etValue.getText().toString();
        // Checks stop at the first failure with one toast: the name must be non-empty, the ID
        // number must pass AppUtils.isIdNumber, and both image paths must be non-empty.
        if (StringUtils.isNullOrEmpty(realName)) {
            ToastUtils.showToast(getContext(), "真实姓名不能为空");
            return;
        }

        if (!AppUtils.isIdNumber(idNumber)) {
            ToastUtils.showToast(getContext(), "身份证号格式错误");
            return;
        }

        if (StringUtils.isNullOrEmpty(mCardPicture)) {
            ToastUtils.showToast(getContext(), "身份证照片不能为空");
            return;
        }

        if (StringUtils.isNullOrEmpty(mHandheldPicture)) {
            ToastUtils.showToast(getContext(), "身份证照片不能为空");
            return;
        }

        // The model is changed only after every check has passed.
        mAuthInfo.setRealname(realName);
        mAuthInfo.setIdNumber(idNumber);
        mAuthInfo.setIdImg(mCardPicture);
        mAuthInfo.setFaceIdImg(mHandheldPicture);

        // Reused across submits; for example, submit, go back, edit and submit again shows the
        // same CompanyAuthFragment.
        if (mCompanyAuthFragment == null) {
            mCompanyAuthFragment = CompanyAuthFragment.newInstance(mAuthInfo);
        }

        // Hides this fragment instead of replacing it and adds the company fragment to
        // android.R.id.content; the back-stack entry lets Back undo both steps, showing this form
        // again with its state.
        getFragmentManager().beginTransaction()
                .addToBackStack(null)
                .hide(this)
                .add(android.R.id.content, mCompanyAuthFragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();

        // Stored so that a later onCreate without an argument model starts from these values.
        ShareClzgPreferences.setAuthInfo(mAuthInfo);
    }
    // </editor-fold>

    @Override
    public void onResult(int requestCode, String picturePath) {
        // The dialog passes back the target request code it was given; a code matching neither
        // constant is ignored. The picked path replaces the current one and the view leaves add
        // mode.
        if (requestCode == REQUEST_CARD_PICTURE_CODE) {
            mCardPicture = picturePath;
            mBinding.vUploadIdCard.setIsShowAdd(false);
            ImageLoader.loadImageThumbnail(picturePath, mBinding.vUploadIdCard.ivImage, R.drawable.clzg_bg_auth_personal_upload_default, 16);
        } else if (requestCode == REQUEST_HANDHELD_PICTURE_CODE) {
            mHandheldPicture = picturePath;
            mBinding.vUploadHandheld.setIsShowAdd(false);
            ImageLoader.loadImageThumbnail(picturePath, mBinding.vUploadHandheld.ivImage, R.drawable.clzg_bg_auth_personal_upload_default, 16);
        }
    }

    /**
     * Named form of the ID-card OK handler: requests the three permissions, then opens the card
     * picker targeted at the fragment's authFragment, or shows the permission dialog if they are
     * refused.
     */
    static class CardPermissionOkListener implements OnDialogButtonClickListener {
        final PersonalAuthActivity activity;
        final PersonalAuthFragment fragment;

        CardPermissionOkListener(PersonalAuthFragment fragment, PersonalAuthActivity personalAuthActivity) {
            this.fragment = fragment;
            this.activity = personalAuthActivity;
        }

        public boolean onClick(BaseDialog baseDialog, View v) {
            // These string literals are the same permission names as the Manifest constants used
            // in initView.
            this.fragment.rxPermissions.request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"}).subscribe(new CardPermissionResultConsumer(this));
            return false;
        }

        /**
         * Receives the combined grant result and reaches the fragment and activity through the
         * enclosing listener.
         */
        static class CardPermissionResultConsumer implements Consumer<Boolean> {
            final CardPermissionOkListener listener;

            CardPermissionResultConsumer(CardPermissionOkListener listener) {
                this.listener = listener;
            }

            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    PictureChoiceDialog dialog = PictureChoiceDialog.newInstance(R.drawable.clzg_bg_auth_personal_upload_default, this.listener.fragment.getString(R.string.clzg_auth_warring_card_picture));
                    dialog.setTargetFragment(this.listener.fragment.authFragment, REQUEST_CARD_PICTURE_CODE);
                    dialog.show(this.listener.fragment.getFragmentManager(), "picture");
                    return;
                }
                PermissionUtils.showPermissionDialog(this.listener.activity, R.string.permission_add_image_t, R.string.permission_add_image_c);
            }
        }
    }

    /**
     * Handheld counterpart of CardPermissionOkListener, with the handheld example image, warning
     * text and request code.
     */
    static class HandheldPermissionOkListener implements OnDialogButtonClickListener {
        final PersonalAuthActivity activity;
        final PersonalAuthFragment fragment;

        HandheldPermissionOkListener(PersonalAuthFragment fragment, PersonalAuthActivity personalAuthActivity) {
            this.fragment = fragment;
            this.activity = personalAuthActivity;
        }

        public boolean onClick(BaseDialog baseDialog, View v) {
            this.fragment.rxPermissions.request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"}).subscribe(new HandheldPermissionResultConsumer(this));
            return false;
        }

        /**
         * On grant opens the handheld picker; on refusal shows the same permission dialog as the
         * card flow.
         */
        static class HandheldPermissionResultConsumer implements Consumer<Boolean> {
            final HandheldPermissionOkListener listener;

            HandheldPermissionResultConsumer(HandheldPermissionOkListener listener) {
                this.listener = listener;
            }

            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    PictureChoiceDialog dialog = PictureChoiceDialog.newInstance(R.drawable.clzg_ic_auth_company_example, this.listener.fragment.getString(R.string.clzg_auth_warring_handheld_picture));
                    dialog.setTargetFragment(this.listener.fragment.authFragment, REQUEST_HANDHELD_PICTURE_CODE);
                    dialog.show(this.listener.fragment.getFragmentManager(), "picture");
                    return;
                }
                PermissionUtils.showPermissionDialog(this.listener.activity, R.string.permission_add_image_t, R.string.permission_add_image_c);
            }
        }
    }
}
