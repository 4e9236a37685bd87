/*
 * Lists the per-question scores of one match, with recordings played through one MediaPlayer
 * shared with LookScoreAdapter. onCreate builds the list and the player. MatchEndPresenter then
 * loads data for the Intent's id and reports back through showScore or showError. The empty-state
 * text shows whenever the adapter ends up with nothing to display. The certificate button opens
 * CertificateActivity with the same id. onDestroy tears down the presenter and releases the
 * player.
 */
package cn.zenribex.clzg.ui.match;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.LookScoreAdapter;
import cn.zenribex.clzg.model.MatchScoreModels;
import cn.zenribex.clzg.presenter.match.MatchEndContract;
import cn.zenribex.clzg.presenter.match.MatchEndPresenter;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.widget.WrapperRecyclerView;

/**
 * 查看比赛成绩：每题的得分和录音（可回放），点一题看题目；可查看证书。
 */
public class LookScoreActivity extends BaseActivity implements MatchEndContract.IMatchEnd {

    private static final String KEY_ID = "id";
    private static final String KEY_TYPE = "type";

    private String mId;
    private MatchEndContract.IMatchEndPresenter mPresenter;
    private LookScoreAdapter mAdapter;
    private MediaPlayer mPlayer;
    private TextView tvNoData;

    public static Intent newInstance(Context context, String id, String type) {
        Intent intent = new Intent(context, LookScoreActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_score);
        mId = getIntent().getStringExtra(KEY_ID);
        initView();
        mPresenter = new MatchEndPresenter(this);
        mPresenter.getData(mId);
    }

    @Override
    protected void initView() {
        MToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvNoData = findViewById(R.id.tv_no_data);
        WrapperRecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; showScore fills it later.
        mAdapter = new LookScoreAdapter(this, null);
        // One player is created here and handed to the adapter, so every row shares it; it is
        // released only in onDestroy.
        mPlayer = new MediaPlayer();
        mAdapter.setPlayer(mPlayer);
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.btn_certificate).setOnClickListener(v ->
                startActivity(CertificateActivity.newInstance(this, mId)));
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        if (mPlayer != null) {
            // A released player cannot be reused, so the field is nulled to stop any later use.
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void showError(String s) {
        ToastUtils.showErrorToast(this, s);
        // An error keeps the rows already loaded. The empty text appears only if the adapter holds
        // zero items, for example after a failure on the first load.
        tvNoData.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showScore(MatchScoreModels data) {
        // A null model clears the list by passing null. The empty text shows for both a null model
        // and an empty score list.
        mAdapter.setData(data == null ? null : data.getScore());
        tvNoData.setVisibility(data == null || ArrayUtil.isEmpty(data.getScore()) ? View.VISIBLE : View.GONE);
    }
}
