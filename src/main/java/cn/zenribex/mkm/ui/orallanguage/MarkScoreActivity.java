/*
 * Drives a scoring screen for one competition stage, chosen by the "link_id" intent extra.
 * onCreate binds the views and calls initCofig, which fetches the stage's title and scoring
 * standard and then opens GetMatcherDialog. Entering a participant number loads that participant
 * into curMatcher and shows the score-entry row. Tapping that row opens MarkScoreDialog, which
 * fills curScore and swaps in the result row; btn_submit then confirms and posts the score. The
 * markFinish flag, set after a successful post, turns the same button into a prompt for the next
 * participant, so the cycle is lookup, score, submit, repeat.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.OLBaseActivity;
import cn.zenribex.mkm.common.helper.JSONHelper;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;
import cn.zenribex.mkm.common.widget.dialog.ConfirmDialog;
import cn.zenribex.mkm.common.widget.dialog.ConfirmDialogListener;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.OlMatchInfo;
import cn.zenribex.mkm.model.datasources.OlMatchData;
import cn.zenribex.mkm.model.httpresult.BaseJson4OlMatch;
import cn.zenribex.mkm.ui.orallanguage.dialog.GetMatcherDialog;
import cn.zenribex.mkm.ui.orallanguage.dialog.MarkScoreDialog;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class MarkScoreActivity extends OLBaseActivity {
    @BindView(R.id.ttb_welcome)
    OLTemplateTitleBar ttbWelcome;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_value)
    TextView tvNameValue;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_number_value)
    TextView tvNumberValue;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_mark_score_txt)
    TextView tvMarkScoreTxt;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.imageView12)
    ImageView imageView12;
    @BindView(R.id.textView28)
    TextView textView28;
    @BindView(R.id.ll_mark_score)
    LinearLayout llMarkScore;
    @BindView(R.id.ll_mark_score_result)
    LinearLayout llMarkScoreResult;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.sv_content)
    ScrollView sv_content;
    @BindView(R.id.tv_mark_point)
    TextView tvMarkPoint;
    @BindView(R.id.tv_show_score)
    TextView tvShowScore;
    @BindView(R.id.tv_click_tip)
    TextView tvClickTip;
    @BindView(R.id.ib_edit_num)
    ImageButton ibEditNum;

    /**
     * Created on the main thread along with the activity, so runnables posted by scrollDown run on
     * the UI thread, where the ScrollView may be touched.
     */
    Handler mHandler = new Handler();
    /**
     * True from a successful submission until the next participant is loaded. While true,
     * btn_submit opens the lookup dialog and a tap on the result row no longer reopens the score
     * dialog.
     */
    private boolean markFinish = false;

    /**
     * Set in onCreate from the "link_id" extra and passed to every OlMatchData request.
     * getStringExtra yields null when the extra is absent, and the TextUtils.isEmpty check in
     * onCreate allows for that.
     */
    String link_id = "";
    /**
     * One non-cancelable loading dialog shared by the config, lookup and submit requests. Each
     * shows it before its call and dismisses it in onFinished.
     */
    Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_score);
        ButterKnife.bind(this);
        loading = new LoadingDialog(MarkScoreActivity.this).setDialogCancelable(false).setMessage("请稍候...");
        link_id = getIntent().getStringExtra("link_id");
        currentLink = OlMatchData.getInstance().getLinkById(link_id);
        // Only "2" and "4" set a title; any other value, or an empty one, leaves the title bar
        // text as the layout defines it.
        if (!TextUtils.isEmpty(link_id)) {
            switch (link_id) {
                case "2":
                    ttbWelcome.setTitleText("复赛打分");
                    break;
                case "4":
                    ttbWelcome.setTitleText("决赛打分");
                    break;
            }
        }
        // Must run after ButterKnife.bind and after loading is created, because its callbacks show
        // and dismiss loading and write to bound views.
        initCofig();
    }


    @OnClick({R.id.ll_mark_score_result, R.id.ll_mark_score, R.id.btn_submit, R.id.ib_edit_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // If no submission has just finished, this case falls through into ll_mark_score, so
            // tapping the shown result reopens the score dialog to change the score. Right after a
            // submission the tap does nothing.
            case R.id.ll_mark_score_result:
                if (markFinish) {
                    break;
                }
            case R.id.ll_mark_score:
                // The dialog is prefilled with the current score under "score". On submit the new
                // text replaces curScore, is shown in tvShowScore, and the card swaps from the
                // entry row to the result row.
                MarkScoreDialog dialog = new MarkScoreDialog();
                Bundle bundle = new Bundle();
                bundle.putString("score", curScore);
                dialog.setArguments(bundle);
                dialog.setListener(new MarkScoreDialog.Listener() {
                    @Override
                    public void onSubmit(String score) {
                        curScore = score;
                        tvShowScore.setText(curScore + "分");
                        showScoreRsult();
                    }
                });
                dialog.show(getSupportFragmentManager(), "mark_score_dialog");
                break;
            case R.id.btn_submit:
                // After a successful submission the button acts as "next": it opens the
                // participant lookup instead of submitting.
                if (markFinish) {
                    showMatcherDialog();
                    break;
                }

                // No participant is loaded yet, for example because the first lookup was closed or
                // failed, so the lookup is offered again.
                if (curMatcher == null) {
                    ToastUtils.showToast(getApplicationContext(), "选手信息不能为空");
                    showMatcherDialog();
                    break;
                }


                if (TextUtils.isEmpty(curScore)) {
                    ToastUtils.showToast(getApplicationContext(), "请先输入评分");
                } else {
                    // Declared final so the confirm and cancel callbacks below can dismiss it.
                    final ConfirmDialog confirmDialog = new ConfirmDialog();
                    Bundle bundle1 = new Bundle();
                    try {
                        // If "competition_number" or "name" is missing, the exception is caught
                        // and the confirm dialog gets no "content" argument.
                        bundle1.putString("content", "确定为(" + curMatcher.getString("competition_number") + ")" + curMatcher.getString("name") + "打分" + curScore + "分吗?");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    confirmDialog.setArguments(bundle1);
                    confirmDialog.setDelDialogListener(new ConfirmDialogListener() {
                        @Override
                        public void onConfrimDialog() {
                            // The checks run again at confirm time. An empty score is rejected,
                            // and the score must parse to a number from 0 to 100 inclusive: "85.5"
                            // passes, while "101" and "-1" fail.
                            if (TextUtils.isEmpty(curScore)) {
                                ToastUtils.showToast(getApplicationContext(), "评分不能为空");
                                return;
                            }

                            if (!checkLessthanOneHundred(curScore)) {
                                ToastUtils.showToast(getApplicationContext(), "分数必须在0—100之间");
                                return;
                            }

                            // Returns an empty string when curMatcher lacks "apply_id"; see
                            // getApplyId.
                            String apply_id = getApplyId();

                            loading.show();
                            // xUtils calls onSuccess, onError or onCancelled first and onFinished
                            // last, so result is read only in onFinished, after onSuccess has
                            // stored it.
                            OlMatchData.getInstance().submitMarkScore(GlobalData.OL_MATCH_COMPETETION_ID, link_id, apply_id, curScore, new Callback.CommonCallback<BaseJson4OlMatch>() {
                                BaseJson4OlMatch result;

                                @Override
                                public void onSuccess(BaseJson4OlMatch result) {
                                    this.result = result;
                                    Log.e("比赛打分", new Gson().toJson(result.getData().getData_arr()));
                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    ex.printStackTrace();
                                    // onFinished follows and dismisses again. result stays null on
                                    // this path, so onFinished returns early.
                                    loading.dismiss();
                                }

                                @Override
                                public void onCancelled(Callback.CancelledException cex) {

                                }

                                @Override
                                public void onFinished() {
                                    loading.dismiss();
                                    if (result == null) {
                                        return;
                                    }
                                    // Only a data_code of 0 counts as accepted. Any other code
                                    // shows the server's data_code_msg and keeps the current
                                    // participant and score, so the user can confirm again.
                                    if (result.getData().getData_code() == 0) {
                                        ToastUtils.showToast(getApplicationContext(), "评分成功");
                                        btnSubmit.setText("下一个选手");
                                        btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_btn_blue_message));
                                        // Clearing curScore and curMatcher means the next
                                        // submission needs a fresh lookup, and markFinish makes
                                        // btn_submit open that lookup.
                                        markFinish = true;
                                        scrollDown();
                                        curScore = "";
                                        curMatcher = null;
                                        tvClickTip.setVisibility(View.GONE);
                                    } else {
                                        ToastUtils.showToast(getApplicationContext(), result.getData().getData_code_msg());
                                    }
                                    // Reached only when a response arrived. When the request
                                    // fails, onFinished returns early above and the confirm dialog
                                    // stays open.
                                    confirmDialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onCancelDialog() {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show(getSupportFragmentManager(), "ConfirmDialog");

                }
                break;

            case R.id.ib_edit_num:
                showMatcherDialog();
                break;

        }
    }

    /**
     * Builds a new lookup dialog on each call. dialog.dismiss() runs only after a participant
     * loads, so an empty number, a rejected number or a failed request leaves the dialog up for
     * another try.
     */
    private void showMatcherDialog() {
        final GetMatcherDialog dialog = GetMatcherDialog.newInstance();
        dialog.setOnDialogClickListener(new GetMatcherDialog.OnDialogClickListener() {
            @Override
            public void onClickSubmit(String number) {
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showToast(getApplicationContext(), "选手编号不能为空");
                } else {
                    loading.show();
                    // The entered number is sent together with the competition id and link_id.
                    OlMatchData.getInstance().getMatcher(GlobalData.OL_MATCH_COMPETETION_ID, link_id, number, new Callback.CommonCallback<BaseJson4OlMatch>() {
                        BaseJson4OlMatch result;

                        @Override
                        public void onSuccess(BaseJson4OlMatch result) {
                            this.result = result;
                            Log.e("比赛选手", new Gson().toJson(result.getData().getData_arr()));
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            ex.printStackTrace();
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {
                            loading.dismiss();

                            // On the error path result is null, so nothing more is done, and the
                            // loading dialog has already been dismissed.
                            if (result == null) {
                                return;
                            }
                            // On data_code 0, data_arr is turned into a string by JSONHelper and
                            // parsed into curMatcher. A parse failure is caught and leaves
                            // curMatcher as it was.
                            if (result.getData().getData_code() == 0) {
                                try {
                                    curMatcher = new JSONObject(JSONHelper.getStringFromObject(result.getData().getData_arr()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                if (curMatcher != null) {
                                    try {
                                        tvNameValue.setText(curMatcher.getString("name"));
                                        tvNumberValue.setText(curMatcher.getString("competition_number"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Loading a participant starts a new cycle: markFinish is
                                    // cleared, the button goes back to submitting, and the entry
                                    // row and tip are shown.
                                    dialog.dismiss();
                                    markFinish = false;
                                    btnSubmit.setText("提交打分");
                                    btnSubmit.setBackground(getResources().getDrawable(R.drawable.shape_btn_ol_yellow));
                                    showEidtScore();
                                }
                            } else {
                                ToastUtils.showToast(getApplicationContext(), result.getData().getData_code_msg());
                            }
                        }
                    });
                }
            }
        });
        dialog.show(getFragmentManager(), "GetMatcherDialog");
    }

    /**
     * Shows the score-entry row and the tap tip and hides the result row; called after each new
     * participant loads.
     */
    public void showEidtScore() {
        llMarkScoreResult.setVisibility(View.GONE);
        llMarkScore.setVisibility(View.VISIBLE);
        tvClickTip.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps in the result row after a score is entered; the tip's visibility is left as it is.
     */
    public void showScoreRsult() {
        llMarkScoreResult.setVisibility(View.VISIBLE);
        llMarkScore.setVisibility(View.GONE);
    }

    /**
     * The participant being scored, as returned by the lookup; the code reads "name",
     * "competition_number" and "apply_id" from it. Null before the first lookup and after a
     * successful submission.
     */
    JSONObject curMatcher;
    /**
     * Score text from MarkScoreDialog. Empty means no score has been entered yet, which blocks
     * submission.
     */
    String curScore = "";

    /**
     * Returns "" both when no participant is loaded and when "apply_id" is missing, so callers
     * cannot tell these cases apart.
     */
    public String getApplyId() {
        try {
            if (curMatcher != null) {
                return curMatcher.getString("apply_id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("选手ID空", "");
        }
        return "";
    }

    /**
     * Posting defers the scroll until the current onFinished has returned. fullScroll with
     * FOCUS_DOWN then moves sv_content to its bottom.
     */
    public void scrollDown() {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                sv_content.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    OlMatchInfo.LinkConfigBeanX currentLink;

    /**
     * Runs once, from onCreate. Its onFinished is what opens the first lookup dialog, so the first
     * participant prompt depends on this request succeeding.
     */
    public void initCofig() {
        loading.show();
        OlMatchData.getInstance().getmarkconfig(GlobalData.OL_MATCH_COMPETETION_ID, link_id,
                new Callback.CommonCallback<BaseJson4OlMatch>() {
                    JSONObject jsonObject;

                    @Override
                    public void onSuccess(BaseJson4OlMatch result) {
                        Log.e("比赛配置", new Gson().toJson(result.getData().getData_arr()));
                        try {
                            // data_arr is serialized with Gson and parsed again with org.json. If
                            // it is not a JSON object, the exception is caught and jsonObject
                            // stays null.
                            jsonObject = new JSONObject(new Gson().toJson(result.getData().getData_arr()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ex.printStackTrace();
                        loading.dismiss();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        loading.dismiss();
                        if (jsonObject == null) {
                            return;
                        }
                        try {
                            // If the request failed, jsonObject is null and nothing is shown. A
                            // missing "title" or "score_standard" skips showMatcherDialog, so no
                            // first prompt appears.
                            tvTitle.setText(jsonObject.getString("title"));
                            tvMarkPoint.setText(jsonObject.getString("score_standard"));
                            //第一次打分
                            showMatcherDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Accepts an empty string and any number from 0 to 100 inclusive: "" and "100" give true,
     * "100.1" gives false. Double.parseDouble also reads exponent notation, so "1e2" counts as
     * 100.
     */
    public boolean checkLessthanOneHundred(String num) {
        if (TextUtils.isEmpty(num)) {
            return true;
        } else {
            double n = Double.parseDouble(num);
            if (n <= 100 && n >= 0) {
                return true;
            }
        }
        return false;
    }

}
