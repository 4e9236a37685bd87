/*
 * Shows a release note. When the user taps update, it finishes with RESULT_OK and hands the
 * download URL back to the caller. Cancel and close just finish, which the caller sees as
 * RESULT_CANCELED with no data.
 */
package cn.zenribex.mkm.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.databinding.ActivityUpdateApkBinding;

/**
 * 发现新版本：显示更新说明；“立即更新”以 RESULT_OK 返回，由调用页下载安装包
 */
public class UpdateApkActivity extends BaseActivity {

    private static final String KEY_REMARK = "release_note";
    private static final String KEY_URL = "download_url";

    private ActivityUpdateApkBinding mBinding;

    public static Intent newIntent(Context context, String releaseNote, String downloadUrl) {
        Intent intent = new Intent(context, UpdateApkActivity.class);
        intent.putExtra(KEY_REMARK, releaseNote);
        intent.putExtra(KEY_URL, downloadUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_update_apk);
        mBinding.tvVersionRemark.setText(getIntent().getStringExtra(KEY_REMARK));
        mBinding.tvUpdate.setOnClickListener(v -> {
            Intent data = new Intent();
            // The URL goes back under the same "download_url" key it arrived under, so the caller
            // must read the result with that key.
            data.putExtra(KEY_URL, getIntent().getStringExtra(KEY_URL));
            setResult(RESULT_OK, data);
            finish();
        });
        mBinding.tvCancel.setOnClickListener(v -> finish());
        mBinding.ibClose.setOnClickListener(v -> finish());
    }
}
