/*
 * Shows the entry handbook for one match. After the toolbar is set up, LookMatchBookPresenter
 * loads data for the Intent's id and calls showData, which copies each model field into its view.
 * Nothing is cached: views are looked up on each call, and a null model leaves the screen
 * unchanged. onDestroy lets the presenter tear down before the activity goes.
 */
package cn.zenribex.clzg.ui.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.MatchBookModel;
import cn.zenribex.clzg.presenter.match.LookMatchBookPresenter;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.views.MToolbar;

/**
 * 参赛手册（准考证）：考生、学校、准考证号、赛段、比赛时间和须知。
 */
public class MatchBookActivity extends BaseActivity {

    private static final String KEY_ID = "id";
    private static final String KEY_TYPE = "type";

    private LookMatchBookPresenter mPresenter;

    /**
     * Callers build the Intent here so the id sits under KEY_ID, the key onCreate reads.
     */
    public static Intent newInstance(Context context, String id, String type) {
        Intent intent = new Intent(context, MatchBookActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_book);
        // Only the toolbar is set up here; the detail views are found when showData runs.
        initView();
        mPresenter = new LookMatchBookPresenter(this);
        mPresenter.getData(getIntent().getStringExtra(KEY_ID));
    }

    @Override
    protected void initView() {
        MToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    public void showData(MatchBookModel data) {
        if (data == null) return;
        // The avatar is loaded from the model's URL; the other fields are copied as plain text
        // with no formatting.
        ImageLoader.loadAvatarImage(data.getApply_avatar(), (ImageView) findViewById(R.id.iv_user_head));
        ((TextView) findViewById(R.id.tv_name)).setText(data.getApply_name());
        ((TextView) findViewById(R.id.tv_school)).setText(data.getSchool_name());
        ((TextView) findViewById(R.id.tv_cert_no)).setText(data.getCert_no());
        ((TextView) findViewById(R.id.tv_period)).setText(data.getPeroid_name());
        ((TextView) findViewById(R.id.tv_time)).setText(data.getCompetition_time());
        ((TextView) findViewById(R.id.tv_notice)).setText(data.getNotice());
    }
}
