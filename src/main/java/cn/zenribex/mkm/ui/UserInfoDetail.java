/*
 * Shows the signed-in member's profile and lets each row edit one part of it. The fields are first
 * filled from the cached MemberModel singleton, then refreshed from the server on every onResume.
 * Most rows open an editor screen for a result, and onActivityResult writes returned values into
 * memberModel and the view. A new avatar goes through a chain of steps: camera (61) or gallery
 * (62), a square crop, Luban compression, OSS upload, and then editUserInfo, which is followed by
 * updates to every local copy and the IM profile. One loading dialog spans the chain, and every
 * network subscription goes into mDisposables, which is disposed in onDestroy.
 */
package cn.zenribex.mkm.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.http.HttpServiceFactory;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.http.OnRxHttpResponseListener;
import cn.zenribex.common.http.RxSchedulers;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.util.FileUtil;
import cn.zenribex.mkm.common.util.SharedPreferencesUtils;
import cn.zenribex.mkm.common.util.StatUtils;
import cn.zenribex.mkm.common.util.SystemVersion;
import cn.zenribex.mkm.common.widget.dialog.SelectPhotoDialog;
import cn.zenribex.mkm.common.widget.listener.SelectPhotoListener;
import cn.zenribex.mkm.common.widget.listener.UploadFileListener;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.databinding.ActivityUserInfoBinding;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.service.OssService;

import com.luck.picture.lib.permissions.RxPermissions;
import com.soundcloud.android.crop.Crop;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

public class UserInfoDetail extends BaseActivity implements SelectPhotoListener {
    /**
     * Kept so that a successful updateSex can close the choice dialog; a failed update leaves it
     * open.
     */
    private Dialog mSexCheckDialog;

    /**
     * Created in initView. It is shown by compressPicture's onStart and by updateSex, and each
     * ending callback of those chains dismisses it.
     */
    Dialog loading;

    /**
     * 用户基本信息对象
     */
    MemberModel memberModel;

    private CompositeDisposable mDisposables = new CompositeDisposable();

    private ActivityUserInfoBinding mBinding;

    /**
     * Path of the camera output file. It is saved in the instance state because the activity can
     * be recreated while the camera runs, and case 61 reads it back.
     */
    String photoPath;

    /**
     * Starts the screen with no extras; everything shown comes from MemberModel and the server.
     */
    public static void newInstance(Context context){
        context.startActivity(new Intent(context,UserInfoDetail.class));
    }

    private OssService ossService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_user_info);

        // Views are set up before the saved state is restored, so the dialog lookup below runs on
        // a live layout.
        initView();

        // After recreation the fragment manager restores SelectPhotoDialog by its tag, but not its
        // listener, so the listener is attached again.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
            SelectPhotoDialog dialog = (SelectPhotoDialog) getFragmentManager().findFragmentByTag("selectPhotoDialog");
            if (dialog != null) {
                dialog.setSelectPhotoListener(this);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every return, which covers screens started without a result, such as the
        // phone screen and those for request codes 33 and 35.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposables != null) {
            // Cancels any pending request, so that no callback touches views after destruction.
            mDisposables.dispose();
        }

        CountlyConstants.recordEvent("clzg_userinfo_back_click", CountlyConstants.getBaseMap(), 1);
    }

    @Override
    protected void initView() {
        loading = new LoadingDialog(this)
                .setMessage("请稍等...");

        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Shows the cached singleton at once, before initData's network reply arrives.
        showUserInfo(MemberModel.getInstance());
    }

    public void initData() {
        // Fetches by the singleton's member id. A null response changes nothing, and an error
        // shows the cached singleton again.
        Disposable disposable = HttpServiceFactory.getUserInfoService().getUserBaseInfo(MemberModel.getInstance().getMember_id())
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MemberModel>() {
                    @Override
                    public void onResponse(MemberModel response, String message) {
                        if(response!=null)
                            showUserInfo(response);
                    }
                    @Override
                    public void onErrorResponse(String e, boolean ret, int code) {
                        showUserInfo(MemberModel.getInstance());
                    }
                });
        mDisposables.add(disposable);
    }

    /**
     * Each non-null model also stores its mobile number in ShareClzgPreferences and becomes
     * memberModel.
     */
    public void showUserInfo(MemberModel model) {
        if (model != null) {
            ShareClzgPreferences.setLoginPhone(model.getMember_mobile());
            memberModel = model;
            mBinding.tvNickname.setText(model.getMember_nickname());
            mBinding.tvPhone.setText(model.getMember_mobile());
            mBinding.tvEmail.setText(model.getMember_email());
            // Sex 1 shows the first label; any other value shows the second.
            mBinding.tvSex.setText(model.getSex() == 1 ? "男" : "女");
            mBinding.tvArea.setText(model.getMember_area());
            mBinding.tvSignature.setText(model.getSign());
            ImageLoader.loadAvatarImage(model.getAvatar(), mBinding.ivUserHead);
        }
    }

    /**
     * Chooses an action by the clicked view's id; ids not listed fall through without an action.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_user_head:
                CountlyConstants.recordEvent("clzg_userinfo_photo_click", CountlyConstants.getBaseMap(), 1);
                StatUtils.statButtonCLick(this,"选择头像");
                SelectPhotoDialog dialog = new SelectPhotoDialog();
                dialog.setVideoVisibility(false);
                dialog.setSelectPhotoListener(this);
                dialog.show(getFragmentManager(), "selectPhotoDialog");
                break;
            case R.id.ll_nickname:
                CountlyConstants.recordEvent("clzg_userinfo_nickname_click", CountlyConstants.getBaseMap(), 1);
                if (memberModel != null) {
                    StatUtils.statButtonCLick(this,"修改昵称");
                    Intent intent = new Intent(this, EditNickName.class);
                    intent.putExtra("nickname", memberModel.getMember_nickname());
                    // Request 31 is handled in onActivityResult, which writes the returned
                    // "nickname" back.
                    startActivityForResult(intent, 31);
                }
                break;
            case R.id.ll_phone:
                CountlyConstants.recordEvent("clzg_userinfo_mobile_click", CountlyConstants.getBaseMap(), 1);
                if (memberModel != null) {
                    startActivity(ActivityAboutPassWord.newIntent(this, 4));
                }
                break;
            case R.id.ll_email:
                CountlyConstants.recordEvent("clzg_userinfo_mailbox_click", CountlyConstants.getBaseMap(), 1);
                if (memberModel != null) {
                    StatUtils.statButtonCLick(this,"修改邮箱");
                    Intent intent = new Intent(this, EditEmail.class);
                    intent.putExtra("email", memberModel.getMember_email());
                    // onActivityResult has no case for 33, so the new email appears through the
                    // onResume refresh.
                    startActivityForResult(intent, 33);
                }
                break;
            case R.id.ll_sex:
                CountlyConstants.recordEvent("clzg_userinfo_sex_click", CountlyConstants.getBaseMap(), 1);
                StatUtils.statButtonCLick(this,"选择性别");
                String[] items = new String[]{"男", "女"};
                int choice = 0;
                if (memberModel != null) {
                    // Worked example: stored sex 1 preselects index 0; picking index 1 then calls
                    // updateSex(2), and picking index 0 calls updateSex(1).
                    choice = memberModel.getSex() == 1 ? 0 : 1;
                    mSexCheckDialog = new AlertDialog.Builder(this)
                            .setTitle("请选择性别")
                            .setSingleChoiceItems(items, choice, (dialog1, which) -> updateSex(which == 0 ? 1 : 2)).show();
                }
                break;
            case R.id.ll_area:
                CountlyConstants.recordEvent("clzg_userinfo_area_click", CountlyConstants.getBaseMap(), 1);
                StatUtils.statButtonCLick(this,"选择地区");
                Intent intent = new Intent(this, EditArea.class);
                intent.putExtra("fid", "");
                intent.putExtra("area_name", "");
                // Like 33, request 35 has no result case here, so the area is refreshed by
                // onResume.
                startActivityForResult(intent, 35);
                break;
            case R.id.ll_signature:
                CountlyConstants.recordEvent("clzg_userinfo_signature_click", CountlyConstants.getBaseMap(), 1);
                if (memberModel != null) {
                    StatUtils.statButtonCLick(this,"修改个性签名");
                    Intent i = new Intent(this, EditSignature.class);
                    i.putExtra("sign", memberModel.getSign());
                    startActivityForResult(i, 34);
                }
                break;
            case R.id.ll_code:
                CountlyConstants.recordEvent("clzg_userinfo_qr_code_click", CountlyConstants.getBaseMap(), 1);
                if (memberModel != null) {
                    StatUtils.statButtonCLick(this,"个人二维码名片");
                    startActivity(new Intent(this, Mine2QR.class));
                }
                break;
        }

    }

    @Override
    public void onClickPhotograph() {
        // Both storage and camera permission must be granted; if either is refused, nothing
        // further happens.
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        StatUtils.statButtonCLick(this,"选择头像-拍照");
                        File appDir = new File(GlobalData.ACCOUNT_DIR);
                        if (!appDir.exists()) { //检测目录是否存在
                            // mkdir creates only the last directory level, so the parent of
                            // ACCOUNT_DIR must already exist.
                            appDir.mkdir();
                        }
                        // The path is kept in the photoPath field because the camera result
                        // arrives later, in case 61.
                        photoPath = GlobalData.ACCOUNT_DIR + "/" + FileUtil.getPhotoFileName();
                        File fileForCamera = new File(photoPath);
                        if (!fileForCamera.exists()) {
                            fileForCamera.createNewFile();
                        }

                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (SystemVersion.getSDKVersionNumber() < 24) {
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileForCamera));
                        } else {
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                                    "cn.zenribex.mkm.provider", fileForCamera));
                        }
                        cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        startActivityForResult(cameraIntent, 61);
                    }
                });
    }

    @Override
    public void onClickSelectPhoto() {
        StatUtils.statButtonCLick(this,"选择头像-从手机相册选择");
        MultiImageSelector selector = MultiImageSelector.create(this);
        // Only one picture can be picked and no camera tile is shown; the picked path returns
        // under request 62 in "select_result".
        selector.showCamera(false).single().start(this, 62);
    }

    @Override
    public void onClickVideo() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled editors, camera, picker or crop leave
        // everything as it was.
        if (resultCode == Activity.RESULT_OK) {
            MemberModel model;
            switch (requestCode) {
                case 31:
                    model = memberModel;
                    if (model != null && data != null) {
                        model.setMember_nickname(data.getStringExtra("nickname"));
                        mBinding.tvNickname.setText(memberModel.getMember_nickname());

                        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                        info.setNickname(memberModel.getMember_nickname());
                        // The IM profile gets the new nickname too; a null callback means its
                        // outcome is not observed.
                        V2TIMManager.getInstance().setSelfInfo(info,null);
                    }
                    break;
                case 34:
                    model = memberModel;
                    if (model != null && data != null) {
                        model.setSign(data.getStringExtra("sign"));
                        mBinding.tvSignature.setText(memberModel.getSign());
                    }
                    break;
                case 61:
                    // Crops the camera file into a fixed cache file with a 400:400 aspect, which
                    // is a square. Cases 61 and 62 both write this same file, so each crop
                    // replaces the last.
                    Crop.of(Uri.fromFile(new File(photoPath)), Uri.fromFile(new File(this.getCacheDir(), GlobalData.TMP_IMAGE_FILE_NAME)))
                            .withAspect(400, 400).start(this);
                    break;
                case 62:
                    // The picker's first, and with single() only, path is the one cropped.
                    if (data == null) return;
                    final List<String> images = data.getStringArrayListExtra("select_result");
                    Crop.of(Uri.fromFile(new File(images.get(0))), Uri.fromFile(new File(this.getCacheDir(), GlobalData.TMP_IMAGE_FILE_NAME)))
                            .withAspect(400, 400).start(this);
                    break;
                // The cropper's result: Crop.getOutput gives the cropped file's Uri, and its path
                // goes on to compression.
                case 6709:
                    if (data != null) {
                        final Uri resultUri = Crop.getOutput(data);
                        compressPicture(new File(resultUri.getPath()));
                    }
                    break;
            }
        }
    }

    private void compressPicture(File originalImage) {
        // uploadAvatar relies on ossService, so it must be set here before the compression
        // callback runs.
        ossService = OssService.getInstance();
        Luban.compress(UserInfoDetail.this, originalImage)
                .putGear(Luban.THIRD_GEAR)
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // The loading dialog shown here is dismissed by updateAvatar's callbacks,
                        // or by a failed compression or upload.
                        loading.setCanceledOnTouchOutside(false);
                        loading.show();
                    }

                    // The compressed file, not the cropped original, is what gets uploaded.
                    @Override
                    public void onSuccess(File file) {
                        uploadAvatar(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.dismiss();
                        ToastUtils.showToast(UserInfoDetail.this.getApplicationContext(), "头像上传失败");
                    }
                });

    }

    private void uploadAvatar(File file) {
        // FileUtil turns the local file name into the OSS object name.
        String objName = FileUtil.getUploadUserHead(file.getName());
        ossService.asyncPutUserHead(objName, file.getPath(), new UploadFileListener() {
            @Override
            public void onSuccess(Object object) {
                // On success the upload result's string form is used as the avatar URL sent to the
                // server.
                String ossUrl = object.toString();
                updateAvatar(ossUrl,file.getPath());
            }

            @Override
            public void onError(String errorMessage) {
                loading.dismiss();
                ToastUtils.showToast(UserInfoDetail.this.getApplicationContext(), "头像上传失败");
            }
        });
    }

    private void updateAvatar(String avatar,String headPath) {
        // The edit request carries only the "avatar" key, so no other profile field is sent.
        Map<String, Object> editData = new HashMap<>(1);
        editData.put("avatar", avatar);
        Disposable disposable = HttpServiceFactory.getUserInfoService().editUserInfo(editData)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MemberModel>() {
                    @Override
                    public void onResponse(MemberModel response, String message) {
                        loading.dismiss();
                        ToastUtils.showToast(UserInfoDetail.this.getApplicationContext(), "头像上传成功");
                        // Sets the three GlobalData load flags back to true before the avatar
                        // copies are updated.
                        GlobalData.isFirstLoadMineFragment = true;
                        GlobalData.isFirstLoadContactFragment = true;
                        GlobalData.isFirstLoadConversationFragment = true;

                        // Updates every local copy in turn: the singleton, memberModel, the member
                        // database row and the member stored in SharedPreferences.
                        MemberModel.getInstance().setAvatar(avatar);
                        memberModel.setAvatar(avatar);
                        MemberData.getInstance().updateMemberDb("avatar",avatar);
                        SharedPreferencesUtils.setMember(UserInfoDetail.this,MemberModel.getInstance());
                        // Shows the local cropped file rather than the URL, so no download is
                        // needed.
                        ImageLoader.loadAvatarImage(headPath,mBinding.ivUserHead);

                        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                        info.setFaceUrl(avatar);
                        V2TIMManager.getInstance().setSelfInfo(info,null);
                    }

                    @Override
                    public void onErrorResponse(String e, boolean ret, int code) {
                        loading.dismiss();
                        ToastUtils.showToast(UserInfoDetail.this.getApplicationContext(), e);
                    }
                });
        mDisposables.add(disposable);
    }

    /**
     * sex is 1 or 2 when called from the choice dialog. The loading dialog is shown before the
     * request, and both callbacks dismiss it.
     */
    private void updateSex(int sex) {
        Map<String, Object> editData = new HashMap<>(1);
        editData.put("sex", sex);
        loading.show();
        Disposable disposable = HttpServiceFactory.getUserInfoService().editUserInfo(editData)
                .compose(RxSchedulers.normalSchedulers())
                .subscribeWith(new OnRxHttpResponseListener<MemberModel>() {
                    @Override
                    public void onResponse(MemberModel response, String message) {
                        mBinding.tvSex.setText(sex == 1 ? "男" : "女");
                        memberModel.setSex(sex);
                        MemberData.getInstance().updateMemberDb("sex",sex);

                        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                        // The IM profile's role field is set to the same sex value.
                        info.setRole(sex);
                        V2TIMManager.getInstance().setSelfInfo(info,null);

                        loading.dismiss();
                        ToastUtils.showToast(UserInfoDetail.this.getApplicationContext(), message);
                        if (mSexCheckDialog != null) {
                            mSexCheckDialog.dismiss();
                        }
                    }

                    @Override
                    public void onErrorResponse(String e, boolean ret, int code) {
                        loading.dismiss();
                        ToastUtils.showToast(UserInfoDetail.this.getApplicationContext(), e);
                    }
                });
        mDisposables.add(disposable);
    }
}
