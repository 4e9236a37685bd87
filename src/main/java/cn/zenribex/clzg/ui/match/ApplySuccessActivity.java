/*
 * Shows a completed sign-up, read from the ApplySuccessModel extra that newInstance puts into the
 * Intent. The name, phone number, school, period name and creation time each go into their own
 * TextView. Without the extra the fields keep their layout text, and the OK button only closes the
 * page.
 */
package cn.zenribex.clzg.ui.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.ApplySuccessModel;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.views.MToolbar;

/**
 * 比赛报名成功：显示报名人、手机号、学校、赛段和报名时间。
 */
public class ApplySuccessActivity extends BaseActivity {

    private static final String KEY_DATA = "data";

    /**
     * The model travels as a Serializable extra, read back with getSerializableExtra.
     */
    public static Intent newInstance(Context context, ApplySuccessModel data) {
        Intent intent = new Intent(context, ApplySuccessActivity.class);
        intent.putExtra(KEY_DATA, data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_success);
        initView();
    }

    @Override
    protected void initView() {
        MToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ApplySuccessModel data = (ApplySuccessModel) getIntent().getSerializableExtra(KEY_DATA);
        if (data != null) {
            ((TextView) findViewById(R.id.tv_name)).setText(data.getName());
            ((TextView) findViewById(R.id.tv_phone)).setText(data.getMobile());
            ((TextView) findViewById(R.id.tv_school)).setText(data.getSchool_name());
            ((TextView) findViewById(R.id.tv_period)).setText(data.getPeroid_name());
            ((TextView) findViewById(R.id.tv_time)).setText(data.getCreate_time());
        }
        // OK simply finishes the activity, the same as going back.
        findViewById(R.id.btn_ok).setOnClickListener(v -> finish());
    }
}
