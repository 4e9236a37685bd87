/*
 * Runs a formal speaking match one question at a time. onCreate subscribes to the "audio"
 * LiveEventBus channel, then MatchPresenter fetches the exercises and setData shows the first. The
 * record button starts RecordingService and stops it on the next tap. The recording comes back
 * through the bus into upSound, which scores the file with SpeechEvaluator and has the presenter
 * upload it with the rounded score. Each upScoreSuccess stores the server's score and advances
 * mIndex, so mIndex, mExercises and mScores must move together. After the last question the scores
 * are summed and shown in a MatchResultDialog that closes the activity.
 */
package cn.zenribex.clzg.ui.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.MatchEndModel;
import cn.zenribex.clzg.model.RecordingItem;
import cn.zenribex.clzg.presenter.match.MatchContract;
import cn.zenribex.clzg.presenter.match.MatchPresenter;
import cn.zenribex.clzg.utils.RecordingService;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.dialog.MatchResultDialog;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.mkm.model.FinalResult;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import standin.speech.SpeechEvaluator;

/**
 * 口语比赛答题（设备测试通过后打开）：取本场题目，逐题录音（RecordingService，录完经 "audio" 交回），
 * 上传录音并提交这题成绩，最后一题提交后显示各题成绩和总分。
 */
public class MatchActivity extends BaseActivity implements MatchContract.IMatch {

    private static final String KEY_ACTIVITY_ID = "activityId";
    //正式比赛
    private static final String FORMAL = "1";

    private MatchPresenter mPresenter;
    private String mActivityId;
    /**
     * Starts as an empty list so mExercises.size() works before data arrives; setData replaces it
     * with the server's list.
     */
    private List<MatchEndModel.Exercise> mExercises = new ArrayList<>();
    /**
     * One entry per uploaded answer, in question order; after each upScoreSuccess its size equals
     * mIndex.
     */
    private final List<String> mScores = new ArrayList<>();
    private int mIndex;
    private boolean isRecording;
    private TextView tvQuestionNum;
    private TextView tvSubject;
    private TextView btnRecord;
    private LoadingDialog mProgressDialog;

    public static Intent newIntent(Context context, long activityId) {
        Intent intent = new Intent(context, MatchActivity.class);
        intent.putExtra(KEY_ACTIVITY_ID, activityId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);
        // The id is read as a long and kept as a string because the presenter calls take strings;
        // a missing extra becomes "0".
        mActivityId = String.valueOf(getIntent().getLongExtra(KEY_ACTIVITY_ID, 0));
        initView();
        mPresenter = new MatchPresenter(this);
        // Observing with this activity as the lifecycle owner ties the subscription to the
        // activity's lifecycle.
        LiveEventBus.get().with("audio", RecordingItem.class).observe(this, this::upSound);
        mPresenter.getData(mActivityId, FORMAL);
    }

    @Override
    protected void initView() {
        MToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvQuestionNum = findViewById(R.id.tv_question_num);
        tvSubject = findViewById(R.id.tv_subject);
        btnRecord = findViewById(R.id.btn_record);
        btnRecord.setOnClickListener(v -> {
            Intent service = new Intent(this, RecordingService.class);
            if (isRecording) {
                //停止录音，录音文件经 "audio" 交回
                stopService(service);
                // After stopping, the button stays disabled until showQuestion re-enables it for
                // the next question, so one question cannot be recorded again while its upload is
                // pending.
                btnRecord.setEnabled(false);
            } else {
                startService(service);
                btnRecord.setText(R.string.clzg_b_stop_record);
            }
            // The flag flips after either branch, so the first tap starts recording and the second
            // stops it.
            isRecording = !isRecording;
        });
    }

    @Override
    protected void onDestroy() {
        if (isRecording) {
            // Stops a recording that is still running when the screen goes away, so the service
            // does not keep recording.
            stopService(new Intent(this, RecordingService.class));
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 本题录音经语音评测打分，上传录音并提交这题成绩
     */
    private void upSound(RecordingItem item) {
        // Ignores a null item, or one that arrives after the last question, for example mIndex 3
        // with 3 exercises.
        if (item == null || mIndex >= mExercises.size()) {
            return;
        }
        FinalResult result = SpeechEvaluator.evaluate(mExercises.get(mIndex).getSubject(), item.getFilePath());
        // total_score is rounded to a whole number before it is sent as text, for example 87.6
        // becomes "88".
        mPresenter.upSound(this, item.getFilePath(), mActivityId, FORMAL, mExercises.get(mIndex).getLibrary_id(), String.valueOf(Math.round(result.total_score)));
    }

    private void showQuestion() {
        // mIndex is zero-based, so the label shows mIndex + 1 of the total, for example 1 of 3 for
        // the first question.
        tvQuestionNum.setText(getString(R.string.clzg_b_format_question, mIndex + 1, mExercises.size()));
        tvSubject.setText(mExercises.get(mIndex).getSubject());
        btnRecord.setText(R.string.clzg_b_start_record);
        btnRecord.setEnabled(true);
    }

    @Override
    public void setData(MatchEndModel data) {
        if (data == null || data.getExercises() == null || data.getExercises().isEmpty()) {
            showErrorView("暂无比赛题目");
            return;
        }
        mExercises = data.getExercises();
        showQuestion();
    }

    @Override
    public void upScoreSuccess(MatchEndModel data) {
        // A null model or a null score counts as "0", so the sum below still works.
        mScores.add(data == null || data.getScore() == null ? "0" : data.getScore());
        // Pre-increment moves to the next question before the bound check. With 3 questions, the
        // third success makes mIndex 3 and falls through to the result.
        if (++mIndex < mExercises.size()) {
            showQuestion();
            return;
        }
        BigDecimal total = BigDecimal.ZERO;
        for (String score : mScores) {
            // BigDecimal keeps decimal scores exact, and each score string must be numeric.
            // stripTrailingZeros then turns 85.50 + 90 = 175.50 into "175.5".
            total = total.add(new BigDecimal(score));
        }
        // The dialog gets the first three scores. score(i) returns null for a question that does
        // not exist, so with two questions the third is null.
        MatchResultDialog dialog = MatchResultDialog.newInstance(score(0), score(1), score(2),
                total.stripTrailingZeros().toPlainString(), getString(R.string.clzg_a_done));
        dialog.setOnDialogClickListener(new MatchResultDialog.OnDialogClickListener() {
            @Override
            public void onClickOk() {
                // Both OK and cancel end the match screen.
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        dialog.show(getFragmentManager(), "match_result");
    }

    private String score(int i) {
        return i < mScores.size() ? mScores.get(i) : null;
    }

    @Override
    public void showErrorView(String s) {
        ToastUtils.showErrorToast(this, s);
    }

    @Override
    public void showProgress(boolean show) {
        // The loading dialog is created on first use and reused afterwards.
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(this);
        }
        if (show) {
            mProgressDialog.show();
        } else {
            mProgressDialog.dismiss();
        }
    }
}
