/*
 * Collects a real name, an ID number and three photos, uploads the photos one after another, then
 * submits a personal authentication request. Each photo slot launches a single-image picker whose
 * request code is the slot index, and onActivityResult stores the chosen path in that slot and
 * shows a preview. submit validates the input, then starts a chain where each upload's success
 * starts the next, and the last one calls submitAuth with the collected results. The loading
 * dialog stays up from the first upload until the request finishes or an upload fails.
 */
package cn.zenribex.mkm.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.common.utils.AppUtils;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.FileUtil;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.common.widget.listener.UploadFileListener;
import cn.zenribex.mkm.model.AuthModel;
import cn.zenribex.mkm.model.datasources.AuthData;
import cn.zenribex.mkm.model.httpresult.BaseJson;
import cn.zenribex.mkm.service.OssService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.xutils.common.Callback;

/**
 * 个人认证：真实姓名、身份证号，身份证正面、反面、手持照片；照片上传后提交审核
 */
public class PersonalAuth extends BaseActivity {

    /**
     * 认证类型：个人
     */
    private static final int AUTH_TYPE_PERSONAL = 1;

    /**
     * These fields are filled by ButterKnife.bind in onCreate and must not be private.
     */
    @BindView(R.id.titleBar)
    TemplateTitleBar titleBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card_No)
    EditText etCardNo;
    @BindView(R.id.iv_card_No1)
    ImageView ivCardNo1;
    @BindView(R.id.iv_card_No2)
    ImageView ivCardNo2;
    @BindView(R.id.iv_card_No3)
    ImageView ivCardNo3;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_description)
    TextView tvDescription;

    /**
     * 三张照片的本地路径，下标即选图的请求码
     */
    private final String[] imagePaths = new String[3];
    /**
     * Filled in photo order by the upload chain and sent with the request; cleared at the start of
     * each submit.
     */
    private final List<String> uploaded = new ArrayList<>();
    private Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_auth);
        // Binding must follow setContentView so the ids exist in the view tree.
        ButterKnife.bind(this);
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("提交中...");
    }

    @OnClick({R.id.iv_card_No1, R.id.iv_card_No2, R.id.iv_card_No3, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_card_No1:
                pickImage(0);
                break;
            case R.id.iv_card_No2:
                pickImage(1);
                break;
            case R.id.iv_card_No3:
                pickImage(2);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void pickImage(int index) {
        // The request code is the slot index (0, 1 or 2), which onActivityResult uses to pick the
        // slot; one image only, without a camera entry.
        MultiImageSelector.create(this).showCamera(false).single().start(this, index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The range check keeps other request codes from indexing outside the three slots.
        if (resultCode == RESULT_OK && data != null && requestCode >= 0 && requestCode < imagePaths.length) {
            List<String> images = data.getStringArrayListExtra("select_result");
            if (images != null && !images.isEmpty()) {
                imagePaths[requestCode] = images.get(0);
                ImageView[] views = {ivCardNo1, ivCardNo2, ivCardNo3};
                // The preview is decoded through ImagePreviewActivity.decodeSampled, while the
                // full path is kept for upload.
                views[requestCode].setImageBitmap(ImagePreviewActivity.decodeSampled(this, images.get(0)));
            }
        }
    }

    /**
     * Checks run in order: name, then ID number, then all three photos; the first failure shows a
     * toast and nothing is uploaded.
     */
    private void submit() {
        String name = etName.getText().toString().trim();
        String cardNo = etCardNo.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.auth_name_empty));
        } else if (!AppUtils.isIdNumber(cardNo)) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.auth_card_invalid));
        } else if (imagePaths[0] == null || imagePaths[1] == null || imagePaths[2] == null) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.auth_image_missing));
        } else {
            loading.show();
            // Clearing here means a retry after a failed upload does not add to earlier results.
            uploaded.clear();
            upload(0, name, cardNo);
        }
    }

    /**
     * 逐张上传照片，全部上传后提交
     */
    private void upload(final int index, final String name, final String cardNo) {
        // Each success calls upload(index + 1); after slot 2 succeeds, index 3 equals the array
        // length and the request is submitted.
        if (index == imagePaths.length) {
            submitAuth(name, cardNo);
            return;
        }
        File file = new File(imagePaths[index]);
        // Listener results are posted to the UI thread before they touch views or continue the
        // chain.
        OssService.getInstance().asyncPutUserHead(FileUtil.getUploadUserHead(file.getName()), file.getPath(), new UploadFileListener() {
            @Override
            public void onSuccess(Object object) {
                runOnUiThread(() -> {
                    // Uploads run one at a time, so the order of uploaded matches the slot order.
                    uploaded.add(object.toString());
                    upload(index + 1, name, cardNo);
                });
            }

            @Override
            public void onError(String errorMessage) {
                runOnUiThread(() -> {
                    // An upload error ends the chain; results already in uploaded stay there until
                    // the next submit clears them.
                    loading.dismiss();
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.auth_upload_failed));
                });
            }
        });
    }

    private void submitAuth(String name, String cardNo) {
        AuthData.getInstance().submitAuth(AUTH_TYPE_PERSONAL, name, cardNo, uploaded, new Callback.CommonCallback<BaseJson<AuthModel>>() {
            @Override
            public void onSuccess(BaseJson<AuthModel> result) {
                // A data_code of 1 counts as accepted and opens the detail page with status 1;
                // another code shows the server's message, and a missing body shows nothing.
                if (result != null && result.getData() != null && result.getData().getData_code() == 1) {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.auth_submitted));
                    Intent intent = new Intent(PersonalAuth.this, PersonalAuthDetail.class);
                    intent.putExtra("auth_status", 1);
                    startActivity(intent);
                    finish();
                } else if (result != null && result.getData() != null) {
                    ToastUtils.showToast(getApplicationContext(), result.getData().getData_code_msg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast(getApplicationContext(), getString(R.string.operate_fail));
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation, so the dialog always closes once the
                // request ends.
                loading.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog in case an upload or the request is still in progress when the
        // activity is destroyed.
        loading.dismiss();
        super.onDestroy();
    }
}
