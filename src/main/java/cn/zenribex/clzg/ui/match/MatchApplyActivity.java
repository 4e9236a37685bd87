/*
 * Entry screen for joining a match. MatchApplyPresenter loads the registration for the activity id
 * and calls showData when the user is registered, or showDataError when not. One start button
 * serves both cases. isApplied, set by whichever callback ran last, decides where the button goes:
 * device testing with the remaining chance count, or the registration screen, which replaces this
 * one. mData keeps the last model so the button can pass it on.
 */
package cn.zenribex.clzg.ui.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.ApplySuccessModel;
import cn.zenribex.clzg.presenter.match.MatchApplyPresenter;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.views.MToolbar;

/**
 * 参加比赛的入口（打开类型 530）：已报名的显示报名信息和剩余次数，可去测试设备并开始比赛；
 * 未报名（3011）的去报名。
 */
public class MatchApplyActivity extends BaseActivity {

    private static final String KEY_TYPE = "type";
    private static final String KEY_ID = "id";

    private MatchApplyPresenter mPresenter;
    private long mActivityId;
    private ApplySuccessModel mData;
    private View vContent;
    private TextView tvMessage;
    private TextView btnStart;
    private boolean isApplied;

    public static Intent newInstance(Context context, String type, String id) {
        Intent intent = new Intent(context, MatchApplyActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_apply);
        // The id arrives as a string extra and is parsed to a long here, so callers must pass a
        // numeric string.
        mActivityId = Long.parseLong(getIntent().getStringExtra(KEY_ID));
        initView();
        mPresenter = new MatchApplyPresenter(this, this);
        mPresenter.getData(mActivityId);
    }

    @Override
    protected void initView() {
        MToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        vContent = findViewById(R.id.v_content);
        tvMessage = findViewById(R.id.tv_message);
        btnStart = findViewById(R.id.btn_start);
        btnStart.setOnClickListener(v -> {
            if (isApplied) {
                // With no model, the chance count passed to device testing is 0.
                int chance = mData == null ? 0 : mData.getChance_count();
                startActivity(TestingDeviceActivity.newIntent(this, mActivityId, chance, TestingDeviceActivity.TYPE_MATCH));
            } else {
                startActivity(ApplyActivity.newInstance(this, mActivityId, mData));
                // Finishing here means leaving the registration screen does not come back to this
                // one.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    public void showData(ApplySuccessModel data) {
        // isApplied is set before the null check, so even a null model makes the button start the
        // match.
        isApplied = true;
        mData = data;
        vContent.setVisibility(View.VISIBLE);
        btnStart.setVisibility(View.VISIBLE);
        btnStart.setText(R.string.clzg_b_start_match);
        // With a null model the panel and button are still shown, but the name, school, stage and
        // chance text keep their previous values.
        if (data == null) return;
        ((TextView) findViewById(R.id.tv_name)).setText(data.getName());
        ((TextView) findViewById(R.id.tv_school)).setText(data.getSchool_name());
        ((TextView) findViewById(R.id.tv_period)).setText(data.getPeroid_name());
        tvMessage.setText(getString(R.string.clzg_b_format_chance, data.getChance_count()));
    }

    public void showDataError(ApplySuccessModel data) {
        isApplied = false;
        mData = data;
        vContent.setVisibility(View.GONE);
        btnStart.setVisibility(View.VISIBLE);
        btnStart.setText(R.string.clzg_b_go_apply);
        tvMessage.setText(data != null && data.getNotice() != null ? data.getNotice() : "您还没有报名该比赛");
    }
}
