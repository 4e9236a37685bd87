/*
 * Runs a spoken quiz for one stage. It loads the question bank for the intent's "link_id" from
 * OlMatchData and shows one question at a time. The record button toggles between start and stop.
 * Each stop evaluates the recording against the question text, adds the score to totalScore and
 * advances index. After the last question the rounded average goes to updatScore, and onFinished
 * opens PracticeResultActivity if a result was parsed, then closes. index and recording are the
 * shared state that keep the button, the recorder and the scoring in step.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.OLBaseActivity;
import cn.zenribex.mkm.common.helper.JSONHelper;
import cn.zenribex.mkm.common.util.RecorderUtil;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.FinalResult;
import cn.zenribex.mkm.model.OlLibrary;
import cn.zenribex.mkm.model.OlPracticeResult;
import cn.zenribex.mkm.model.datasources.OlMatchData;
import cn.zenribex.mkm.model.httpresult.BaseJson4OlMatch;

import com.google.gson.Gson;

import org.xutils.common.Callback;

import java.util.List;

import standin.speech.SpeechEvaluator;

/**
 * 答题（练习或比赛环节）：intent 的 "link_id" 为环节，逐题显示该环节存好的题库，录下朗读（RecorderUtil）交语音评测打分；
 * 答完把平均分用 updatScore 交给服务器，带着返回的结果（"practiceResult"）打开 PracticeResultActivity。
 */
public class AnswerActivity extends OLBaseActivity {

    private final RecorderUtil recorder = new RecorderUtil();
    private List<OlLibrary> library;
    private String linkId;
    /**
     * Zero-based index of the current question. It equals library.size() once every question is
     * answered.
     */
    private int index;
    private float totalScore;
    private boolean recording;
    private TextView tvIndex;
    private TextView tvQuestion;
    private Button btnRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        linkId = getIntent().getStringExtra("link_id");
        library = OlMatchData.getInstance().getLibraryByLinkId(linkId);
        ((OLTemplateTitleBar) findViewById(R.id.ttb_welcome)).setTitleText(GlobalData.OL_MATCH_PRACTICE_LINK_ID.equals(linkId) ? "练习" : "比赛");
        tvIndex = findViewById(R.id.tv_index);
        tvQuestion = findViewById(R.id.tv_question);
        btnRecord = findViewById(R.id.btn_record);
        // Checked before the click listener is set, so all later code can assume at least one
        // question.
        if (library == null || library.isEmpty()) {
            ToastUtils.showToast(getApplicationContext(), "题库获取失败，请稍候重试...");
            finish();
            return;
        }
        btnRecord.setOnClickListener(v -> {
            // Once the last answer is scored, index equals size and further taps are ignored while
            // the score uploads.
            if (index >= library.size()) {
                return;
            }
            // The flag flips first, so the label names the next action: while recording, the
            // button reads as stop.
            recording = !recording;
            btnRecord.setText(recording ? "结束录音" : "开始录音");
            if (recording) {
                recorder.startRecording();
            } else {
                recorder.stopRecording();
                score();
            }
        });
        showQuestion();
    }

    @Override
    protected void onDestroy() {
        // A recording still running when the page closes is stopped without being scored.
        if (recording) {
            recording = false;
            recorder.stopRecording();
        }
        super.onDestroy();
    }

    private void showQuestion() {
        tvIndex.setText((index + 1) + "/" + library.size());
        tvQuestion.setText(library.get(index).getContent());
        btnRecord.setText("开始录音");
    }

    /**
     * 评测刚录下的一题；最后一题答完后交分
     */
    private void score() {
        // evaluate returns its result directly, so scoring happens inside the click handler before
        // the next question shows.
        FinalResult result = SpeechEvaluator.evaluate(library.get(index).getContent(), recorder.getFilePath());
        totalScore += result.total_score;
        if (++index < library.size()) {
            showQuestion();
            return;
        }
        // Example: three questions scored 80, 90 and 75 total 245, and 245/3 = 81.67 rounds to 82,
        // sent as "82".
        String score = String.valueOf(Math.round(totalScore / library.size()));
        OlMatchData.getInstance().updatScore(library.get(0).getId(), GlobalData.OL_MATCH_COMPETETION_ID, linkId, "", score, new Callback.CommonCallback<BaseJson4OlMatch>() {
            OlPracticeResult practiceResult;

            @Override
            public void onSuccess(BaseJson4OlMatch json) {
                // A data code of 0 means the score was accepted. The welcome page is then marked
                // for reload, and the payload is re-serialised with Gson and parsed into
                // OlPracticeResult. Any other code shows the server's message.
                if (json.getData().getData_code() == 0) {
                    GlobalData.OL_NEED_RELOAD_WELCOME = true;
                    practiceResult = JSONHelper.getObject(new Gson().toJson(json.getData().getData_arr()), OlPracticeResult.class);
                } else {
                    ToastUtils.showToast(getApplicationContext(), json.getData().getData_code_msg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast(getApplicationContext(), "成绩提交失败，请稍候重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after both success and error. The page always closes, and the
                // result page opens only when parsing produced a result.
                if (practiceResult != null) {
                    startActivity(new Intent(AnswerActivity.this, PracticeResultActivity.class).putExtra("practiceResult", practiceResult));
                }
                finish();
            }
        });
    }
}
