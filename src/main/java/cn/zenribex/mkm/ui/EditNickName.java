/*
 * Edits the member's nickname. The field is prefilled from the "nickname" extra, and the toolbar
 * save item sends the trimmed text through MemberData.editNickName. When the server answers with
 * data_code 1, the new name is written to the in-memory MemberModel and to the local member
 * record. It is then returned to the caller under "nickname" with RESULT_OK. Failures show a toast
 * and leave the screen open; the loading dialog closes in onFinished and again in onDestroy.
 */
package cn.zenribex.mkm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.databinding.ActivityEditNicknameBinding;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.httpresult.BaseJson;

import org.xutils.common.Callback;

/**
 * 修改昵称：保存后把新昵称以 "nickname" 返回
 */
public class EditNickName extends BaseActivity {

    private ActivityEditNicknameBinding mBinding;
    private LoadingDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_nickname);
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mBinding.toolbar.setNavigationOnClickListener(v -> finish());
        mBinding.toolbar.setTitle(getString(R.string.edit_nickname_title));
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("保存中...");
        String nickname = getIntent().getStringExtra("nickname");
        mBinding.etNickname.setText(nickname);
        if (nickname != null) {
            // Puts the cursor after the prefilled text; skipped for a null extra, whose length
            // cannot be taken.
            mBinding.etNickname.setSelection(nickname.length());
        }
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

    private void save() {
        // Declared final so the callback stores exactly the value that was sent, not whatever the
        // field holds when the answer arrives.
        final String nickname = mBinding.etNickname.getText().toString().trim();
        // A blank or whitespace-only name is refused locally, because trim leaves it empty.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.edit_nickname_empty));
            return;
        }
        loading.show();
        MemberData.getInstance().editNickName(nickname, new Callback.CommonCallback<BaseJson<Object>>() {
            @Override
            public void onSuccess(BaseJson<Object> result) {
                if (result != null && result.getData() != null && result.getData().getData_code() == 1) {
                    // The in-memory model and the local database are changed only after the server
                    // has accepted the name, so neither runs ahead of the server.
                    MemberModel.getInstance().setMember_nickname(nickname);
                    MemberData.getInstance().updateMemberDb("member_nickname", nickname);
                    Intent data = new Intent();
                    data.putExtra("nickname", nickname);
                    setResult(RESULT_OK, data);
                    finish();
                } else if (result != null && result.getData() != null) {
                    // Any other data_code shows the server's message and keeps the screen open for
                    // another try; a null result or data shows nothing.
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
