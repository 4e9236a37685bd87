/*
 * Lets the user enter a new email address and asks the server to send a verification mail to it.
 * The currently bound address is shown on top when one was passed in. The toolbar send item calls
 * send, which checks the address format locally, shows a non-cancelable loading dialog and calls
 * MemberData.editEmail. The callback reports the outcome by toast; on success it returns RESULT_OK
 * with no data and closes. The dialog is dismissed in onFinished, and again in onDestroy if the
 * activity goes away while a request is running.
 */
package cn.zenribex.mkm.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.databinding.ActivityEditEmailBinding;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.httpresult.BaseJson;

import org.xutils.common.Callback;

/**
 * 修改邮箱：向新邮箱发验证邮件，用户在邮件里确认后生效
 */
public class EditEmail extends BaseActivity {

    private ActivityEditEmailBinding mBinding;
    private LoadingDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_email);
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mBinding.toolbar.setNavigationOnClickListener(v -> finish());
        mBinding.toolbar.setTitle(getString(R.string.edit_email_title));
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("发送中...");
        // 已绑定的邮箱显示在上方
        String email = getIntent().getStringExtra("email");
        // With no "email" extra, or an empty one, the whole bound-address row is hidden rather
        // than shown blank.
        if (TextUtils.isEmpty(email)) {
            mBinding.llEmail.setVisibility(View.GONE);
        } else {
            mBinding.llEmail.setVisibility(View.VISIBLE);
            mBinding.tvEmail.setText(email);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item reuses the id R.id.menu_save, which onOptionsItemSelected matches; only its
        // title is the send string.
        menu.add(0, R.id.menu_save, 0, R.string.a_send).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            send();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void send() {
        String email = mBinding.etEmail.getText().toString().trim();
        // The trimmed text must match Android's EMAIL_ADDRESS pattern; an empty field fails here
        // too, so no request is made.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.edit_email_invalid));
            return;
        }
        loading.show();
        MemberData.getInstance().editEmail(email, new Callback.CommonCallback<BaseJson<Object>>() {
            @Override
            public void onSuccess(BaseJson<Object> result) {
                // Only data_code 1 counts as success. Any other code shows the server's
                // data_code_msg. A null result or null data shows nothing, but the dialog still
                // closes in onFinished.
                if (result != null && result.getData() != null && result.getData().getData_code() == 1) {
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.edit_email_sent));
                    // The new address is not stored locally here; the caller only learns that the
                    // mail was sent.
                    setResult(RESULT_OK);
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
                loading.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog if a request is still running when the activity is destroyed.
        loading.dismiss();
        super.onDestroy();
    }
}
