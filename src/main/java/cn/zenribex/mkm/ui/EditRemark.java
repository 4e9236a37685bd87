/*
 * Sets a friend's remark. The field is prefilled from the "remark" extra, and the title bar's text
 * button sends the trimmed text for "friend_member_id" through FriendData.editRemark. On data_code
 * 1 the remark is also written locally through updateRemark and returned under "remark" with
 * RESULT_OK. Other codes show the server's message. The loading dialog closes in onFinished and in
 * onDestroy.
 */
package cn.zenribex.mkm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.model.httpresult.BaseJson;

import org.xutils.common.Callback;

/**
 * 设置好友备注：保存到服务器与本地通讯录，新备注以 "remark" 返回
 */
public class EditRemark extends BaseActivity {

    private EditText etRemark;
    private LoadingDialog loading;
    /**
     * Read once in onCreate and used both for the request and for the local update.
     */
    private String friendMemberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_remark);
        TemplateTitleBar titleBar = findViewById(R.id.titleBar);
        etRemark = findViewById(R.id.et_remark);
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("保存中...");

        friendMemberId = getIntent().getStringExtra("friend_member_id");
        String remark = getIntent().getStringExtra("remark");
        etRemark.setText(remark);
        if (remark != null) {
            etRemark.setSelection(remark.length());
        }
        titleBar.setTextButtonListener(v -> save());
    }

    private void save() {
        // There is no emptiness check, so a blank field sends an empty remark.
        final String remark = etRemark.getText().toString().trim();
        loading.show();
        FriendData.getInstance().editRemark(friendMemberId, remark, new Callback.CommonCallback<BaseJson<Object>>() {
            @Override
            public void onSuccess(BaseJson<Object> result) {
                if (result != null && result.getData() != null && result.getData().getData_code() == 1) {
                    // The local write happens only after the server accepts, so the stored remark
                    // matches what the server holds.
                    FriendData.getInstance().updateRemark(friendMemberId, remark);
                    Intent data = new Intent();
                    data.putExtra("remark", remark);
                    setResult(RESULT_OK, data);
                    finish();
                } else if (result != null && result.getData() != null) {
                    // Other codes keep the screen open with the server's message; a null result or
                    // data shows nothing.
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
                loading.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        loading.dismiss();
        super.onDestroy();
    }
}
