/*
 * Edits the member's personal signature and shows a live "typed / max" counter under the field.
 * The text is prefilled from the "sign" extra, and a text watcher refreshes the counter after
 * every edit. Saving sends the trimmed text through MemberData.editSignature. On data_code 1 it
 * updates MemberModel and the local "sign" record, then returns the text under "sign" with
 * RESULT_OK. Other codes show the server's message; the dialog closes in onFinished and onDestroy.
 */
package cn.zenribex.mkm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.databinding.ActivityEditSignatureBinding;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.httpresult.BaseJson;

import org.xutils.common.Callback;

/**
 * 修改个性签名：保存后把新签名以 "sign" 返回
 */
public class EditSignature extends BaseActivity {

    /**
     * 签名最多字数
     */
    private static final int MAX_LENGTH = 30;

    private ActivityEditSignatureBinding mBinding;
    private LoadingDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_signature);
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mBinding.toolbar.setNavigationOnClickListener(v -> finish());
        mBinding.toolbar.setTitle(getString(R.string.edit_signature_title));
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("保存中...");
        String sign = getIntent().getStringExtra("sign");
        mBinding.etSignature.setText(sign);
        if (sign != null) {
            mBinding.etSignature.setSelection(sign.length());
        }
        // Called once before the watcher is attached, so the counter matches the prefilled text
        // from the start.
        showTextLength();
        mBinding.etSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged does work, so the counter is redrawn once per finished
                // edit, including pastes and deletes.
                showTextLength();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.menu_save, 0, R.string.a_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 已输入字数 / 上限
     */
    private void showTextLength() {
        // etSignature.length() counts the current, untrimmed characters. For example, 12 typed
        // characters give the format arguments 12 and 30. MAX_LENGTH is used here only as the
        // second number.
        mBinding.tvTextLength.setText(getString(R.string.edit_signature_length, mBinding.etSignature.length(), MAX_LENGTH));
    }

    private void save() {
        // Trimming happens only on save, so the counter may include spaces that are never sent.
        final String sign = mBinding.etSignature.getText().toString().trim();
        // No emptiness check, so an empty signature can be saved.
        loading.show();
        MemberData.getInstance().editSignature(sign, new Callback.CommonCallback<BaseJson<Object>>() {
            @Override
            public void onSuccess(BaseJson<Object> result) {
                if (result != null && result.getData() != null && result.getData().getData_code() == 1) {
                    // The in-memory model and local record change only after the server accepts,
                    // so they match what was sent.
                    MemberModel.getInstance().setSign(sign);
                    MemberData.getInstance().updateMemberDb("sign", sign);
                    Intent data = new Intent();
                    data.putExtra("sign", sign);
                    setResult(RESULT_OK, data);
                    finish();
                } else if (result != null && result.getData() != null) {
                    // Any other data_code shows the server's message and the screen stays open.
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
