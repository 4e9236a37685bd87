/*
 * Drives the entry screen of an English speaking contest from the match details fetched for one
 * competition id. initMatchInfo loads the details into matchInfo and, for a registered user, shows
 * the menu, picks currentLink from the link time windows and switches button visibility by link id
 * and judge flag, then fetches and stores the user's sign-up record. An unregistered user sees
 * either the sign-up button or a not-started dialog that closes the screen. onViewClicked routes
 * each button to a dialog or another activity, reading matchInfo and currentLink as the last load
 * left them. On a test device, practice and preliminaries first download a question library and
 * open AnswerActivity only if that succeeds.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.helper.JSONHelper;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.OlApplyInfo;
import cn.zenribex.mkm.model.OlLibrary;
import cn.zenribex.mkm.model.OlMatchInfo;
import cn.zenribex.mkm.model.OlMatchLinkConfig;
import cn.zenribex.mkm.model.datasources.OlMatchData;
import cn.zenribex.mkm.model.httpresult.BaseJson4OlMatch;
import cn.zenribex.mkm.ui.orallanguage.dialog.MatchMenuDialog;
import cn.zenribex.mkm.ui.orallanguage.dialog.MatchNotStartDialog;
import cn.zenribex.mkm.ui.orallanguage.dialog.MatchNotStartTipDialog;
import cn.zenribex.mkm.ui.orallanguage.dialog.SignUpDialog;

import com.google.gson.Gson;

import org.xutils.common.Callback;

import java.util.List;

/**
 * Keeps its state in three fields: matchInfo, currentLink and the loading dialog. All three are
 * rewritten from network callbacks.
 */
public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.ttb_welcome)
    TemplateTitleBar ttbWelcome;
    @BindView(R.id.iv_sign_up)
    ImageButton ivSignUp;
    @BindView(R.id.iv_practice)
    ImageButton ivPractice;
    @BindView(R.id.iv_preliminaries)
    ImageButton ivPreliminaries;
    @BindView(R.id.iv_semifinal)
    ImageButton ivSemifinal;
    @BindView(R.id.ib_mark_score)
    ImageButton ibMarkScore;
    @BindView(R.id.ib_mark_score_final)
    ImageButton ibMarkScoreFinal;
    /**
     * Stays null until the first details request succeeds; the sign-up click checks for that.
     */
    OlMatchInfo matchInfo;

    /**
     * Shared by the details request and the sign-up refetch; initData replaces it with a new
     * dialog that has no message.
     */
    Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife.bind must run after the layout is set, because the bound views are looked up
        // in it.
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        ttbWelcome.setTitleText("英语口语大赛");
        // A non-cancelable dialog keeps the user from pressing buttons while matchInfo is still
        // empty.
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("加载比赛信息中...");

        // Called only here and from onResume, so the screen loads once at creation and again when
        // the global reload flag is set.
        initMatchInfo();

    }

    /**
     * Sign-up state: only the sign-up button shows. The practice, preliminary and semifinal
     * buttons are hidden.
     */
    private void initSignUp() {
        ivSignUp.setVisibility(View.VISIBLE);
        ivPractice.setVisibility(View.GONE);
        ivPreliminaries.setVisibility(View.GONE);
        ivSemifinal.setVisibility(View.GONE);
    }

    /**
     * Preliminary round for a contestant: practice and preliminary buttons show.
     */
    private void initPreliminaries() {
        ivSignUp.setVisibility(View.GONE);
        ivPractice.setVisibility(View.VISIBLE);
        ivPreliminaries.setVisibility(View.VISIBLE);
        ivSemifinal.setVisibility(View.GONE);
    }

    /**
     * Semifinal for a contestant: practice and the semifinal button show.
     */
    private void initSemifinal() {
        ivSignUp.setVisibility(View.GONE);
        ivPractice.setVisibility(View.VISIBLE);
        ivPreliminaries.setVisibility(View.GONE);
        ivSemifinal.setVisibility(View.VISIBLE);
    }

    /**
     * The final reuses the semifinal button and only swaps its image. A tap therefore goes through
     * the iv_semifinal case, with currentLink's id as link_id.
     */
    private void initfinal() {
        ivSignUp.setVisibility(View.GONE);
        ivPractice.setVisibility(View.VISIBLE);
        ivPreliminaries.setVisibility(View.GONE);
        ivSemifinal.setVisibility(View.VISIBLE);
        // Resources.getDrawable(int) is the single-argument, theme-less form.
        ivSemifinal.setImageDrawable(getResources().getDrawable(R.drawable.btn_final));
    }

    /**
     * Judge view for link "2": every contestant button is hidden and only the scoring button
     * shows.
     */
    public void initJudge() {
        ivSignUp.setVisibility(View.GONE);
        ivPractice.setVisibility(View.GONE);
        ivPreliminaries.setVisibility(View.GONE);
        ivSemifinal.setVisibility(View.GONE);
        ibMarkScoreFinal.setVisibility(View.GONE);
        ibMarkScore.setVisibility(View.VISIBLE);
    }

    /**
     * Judge view for link "4": the same as initJudge but with the final scoring button. Both
     * buttons open MarkScoreActivity.
     */
    public void initJudgeFinal() {
        ivSignUp.setVisibility(View.GONE);
        ivPractice.setVisibility(View.GONE);
        ivPreliminaries.setVisibility(View.GONE);
        ivSemifinal.setVisibility(View.GONE);
        ibMarkScore.setVisibility(View.GONE);
        ibMarkScoreFinal.setVisibility(View.VISIBLE);


    }

    /**
     * Shows the loading dialog before the request; onFinished dismisses it whatever the outcome.
     */
    public void initMatchInfo() {

        //获取比赛信息
        loading.show();
        // The third argument names the data sections to return. The sign-up flow later asks for
        // "all" instead.
        OlMatchData.getInstance().getMatchDetailById(
                GlobalData.OL_MATCH_COMPETETION_ID,
                "config,group,link",
                new Callback.CommonCallback<BaseJson4OlMatch<OlMatchInfo>>() {
                    @Override
                    public void onSuccess(BaseJson4OlMatch<OlMatchInfo> result) {

                        // The response payload is turned back into JSON with Gson and parsed by
                        // JSONHelper into a typed OlMatchInfo, replacing any earlier value.
                        matchInfo = JSONHelper.getObject(new Gson().toJson(result.getData().getData_arr()), OlMatchInfo.class);
                        Log.e("比赛初始数据",new Gson().toJson(matchInfo.getLink_config()));
                        // Persists the details so later screens can read them from OlMatchData.
                        OlMatchData.getInstance().saveOrUpdateOlMatchInfo(matchInfo);

                        // Registration flag 1 means signed up; any other value takes the sign-up /
                        // not-started branch.
                        if (matchInfo.getIs_register() == 1) {
                            //已经报名
                            ttbWelcome.setMenuVisbile(true);
                            // The menu links to the match record, sign-up info and practice record
                            // screens; each item starts its activity without extras.
                            ttbWelcome.setMenuListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MatchMenuDialog dialog = new MatchMenuDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("from","welcome");
                                    dialog.setArguments(bundle);
                                    dialog.setMatchMenuDialogListener(new MatchMenuDialog.MatchMenuDialogListener() {
                                        @Override
                                        public void onClickMatchRecord() {
                                            Intent intent = new Intent(WelcomeActivity.this, MatchRecordActivity.class);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onClickApplyInfoRecord() {
                                            Intent intent = new Intent(WelcomeActivity.this, ApplyInfoActivity.class);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onClickPracticeRecord() {
                                            Intent intent = new Intent(WelcomeActivity.this, PracticeRecordActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                    // The tag differs from other dialog tags in this class, so the
                                    // fragment manager can tell this menu dialog apart.
                                    dialog.show(getFragmentManager(), "match_menu_dialog2");
                                }
                            });

                            // getCurLink keeps the previous currentLink when no link is running
                            // now, so a reload never clears a chosen link. The id is also
                            // published in GlobalData.current_link_id for other screens.
                            currentLink = getCurLink();
                            if (currentLink != null) {
                                GlobalData.current_link_id = currentLink.getId();
                            }
                            Log.e("currentLink", new Gson().toJson(currentLink));
                            //选手进入相应环节的界面
                            if (currentLink != null && currentLink.getIs_judge() != null && "0".equals(currentLink.getIs_judge())) {

                                // The is_judge string "0" marks a contestant. Ids "1", "2" and "4"
                                // pick the preliminary, semifinal and final layouts. Any other id,
                                // or a null currentLink, leaves the visibility as it was.
                                if (currentLink.getId().equals("1")) {
                                    initPreliminaries();
                                }

                                if (currentLink.getId().equals("2")) {
                                    initSemifinal();
                                }

                                if (currentLink.getId().equals("4")) {
                                    initfinal();
                                }
                            }

                            //裁判进入相应环节的界面
                            if (currentLink != null && currentLink.getIs_judge() != null && "1".equals(currentLink.getIs_judge())) {
                                // The is_judge string "1" marks a judge, and only links "2" and
                                // "4" have a scoring layout.
                                if (currentLink.getId().equals("2")) {
                                    initJudge();
                                }

                                if (currentLink.getId().equals("4")) {
                                    initJudgeFinal();
                                }


                            }

                            //获取报名信息
                            OlMatchData.getInstance().getApplyInfo(GlobalData.OL_MATCH_COMPETETION_ID, new Callback.CommonCallback<BaseJson4OlMatch<OlApplyInfo>>() {

                                // Kept as a callback field so onFinished can tell whether
                                // onSuccess produced a record. Null there means the request failed
                                // or the parse returned nothing.
                                OlApplyInfo applyInfo;
                                @Override
                                public void onSuccess(BaseJson4OlMatch<OlApplyInfo> result) {
                                    applyInfo = JSONHelper.getObject(
                                            new Gson().toJson(result.getData().getData_arr()),
                                            OlApplyInfo.class
                                    );
                                    // Stored locally because initData later reads it through
                                    // getApplyInfo() without a network call.
                                    OlMatchData.getInstance().saveApplyInfo(applyInfo);
                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    ex.printStackTrace();
                                }

                                @Override
                                public void onCancelled(CancelledException cex) {

                                }

                                @Override
                                public void onFinished() {
                                    // onFinished runs after success and after error, so this one
                                    // check covers both paths for the toast.
                                    if(applyInfo == null){
                                        ToastUtils.showToast(getApplicationContext(),"报名信息获取失败，请重新进入该界面");
                                    }else{
                                        Log.e("报名数据",new Gson().toJson(applyInfo));
                                    }
                                }
                            });


                        } else {
                            //判断是否可以报名
                            if (matchInfo.getIs_allow_sign() == 1) {
                                //可以报名
                                initSignUp();
                            } else {
                                //不可以报名
                                MatchNotStartDialog dialog = MatchNotStartDialog.newInstance(
                                        matchInfo.getSign_time_range()
                                );
                                // The dialog shows the sign-up time range. Both of its exits
                                // finish the activity, so the user cannot stay on a screen with no
                                // active buttons.
                                dialog.show(getFragmentManager(), "not_start_dialog");
                                dialog.setListener(new MatchNotStartDialog.Listener() {
                                    @Override
                                    public void onSubmit() {
                                        finish();
                                    }

                                    @Override
                                    public void onDissmiss() {
                                        finish();
                                    }
                                });
                            }
                        }
                    }

                    // The error toast is followed by onFinished, which dismisses the loading
                    // dialog again.
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ex.printStackTrace();
                        ToastUtils.showToast(getApplicationContext(), "获取比赛数据错误，请重新进入该页面");
                        loading.dismiss();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        loading.dismiss();
                    }
                }
        );
    }

    /**
     * GlobalData.OL_NEED_RELOAD_WELCOME acts as a one-shot signal. It is cleared right after the
     * reload starts, not when the reload completes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (GlobalData.OL_NEED_RELOAD_WELCOME){
            initMatchInfo();
            GlobalData.OL_NEED_RELOAD_WELCOME = false;
        }
    }

    /**
     * Fetches the config for one link id and parses it into a local variable that goes out of
     * scope in onSuccess. Errors only print the stack trace.
     */
    public void getCompetitionLinkConfig(String id) {
        //获取配置信息
        OlMatchData.getInstance().getCompetitionLinkConfig(id, new Callback.CommonCallback<BaseJson4OlMatch<OlMatchLinkConfig>>() {
            @Override
            public void onSuccess(BaseJson4OlMatch<OlMatchLinkConfig> result) {
                OlMatchLinkConfig matchLinkConfig = JSONHelper.getObject(
                        new Gson().toJson(result.getData().getData_arr()), OlMatchLinkConfig.class);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Set only by getCurLink and read by every round button, isValid and getUpdateTimexs.
     */
    OlMatchInfo.LinkConfigBeanX currentLink;

    /**
     * Returns the first running non-practice link in list order. If none matches, or the list is
     * null or empty, the previous value of currentLink comes back unchanged. That value may be
     * null on the first load, so the caller checks the result before using it.
     */
    public OlMatchInfo.LinkConfigBeanX getCurLink() {
        List<OlMatchInfo.LinkConfigBeanX> list = matchInfo.getLink_config();
        // Times are compared in whole seconds since the epoch, so start_time and end_time must be
        // epoch-second strings. Long.parseLong throws NumberFormatException on a non-numeric
        // value.
        long curTime = System.currentTimeMillis() / 1000;
        if (list != null && list.size() > 0) {
            // first running link that is not the practice link
            for (OlMatchInfo.LinkConfigBeanX linkConfigBeanX : list) {
                long startTime = Long.parseLong(linkConfigBeanX.getLink_config().getStart_time());
                long endTime = Long.parseLong(linkConfigBeanX.getLink_config().getEnd_time());
                // Both bounds are exclusive. With start 100 and end 200, a now of 150 matches,
                // while 100 or 200 does not. The practice link is skipped even while it runs.
                if (curTime > startTime && curTime < endTime
                        && !GlobalData.OL_MATCH_PRACTICE_LINK_ID.equals(linkConfigBeanX.getId())) {
                    currentLink = linkConfigBeanX;
                    break;
                }
            }
        }
        return currentLink;
    }

    @OnClick({R.id.iv_sign_up, R.id.iv_practice, R.id.iv_preliminaries, R.id.iv_semifinal, R.id.ib_mark_score,R.id.ib_mark_score_final})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sign_up:
                // matchInfo is null here if the first details request never succeeded.
                if(matchInfo!=null){
                    final SignUpDialog signUpDialog = new SignUpDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("matchInfo",matchInfo);
                    signUpDialog.setArguments(bundle);
                    signUpDialog.show(getFragmentManager(), "signup");
                    signUpDialog.setListener(new SignUpDialog.Listener() {
                        @Override
                        public void onClickAgree() {

                            loading.show();
                            // Fetches the full details ("all") after the user agrees, because the
                            // sign-up form needs more than the first load asked for.
                            OlMatchData.getInstance().getMatchDetailById(
                                    GlobalData.OL_MATCH_COMPETETION_ID,
                                    "all",
                                    new Callback.CommonCallback<BaseJson4OlMatch<OlMatchInfo>>() {
                                        @Override
                                        public void onSuccess(BaseJson4OlMatch<OlMatchInfo> result) {

                                            // On failure matchInfo keeps its earlier value, so
                                            // onFinished cannot use a null check alone to detect
                                            // the failure.
                                            matchInfo = JSONHelper.getObject(new Gson().toJson(result.getData().getData_arr()), OlMatchInfo.class);

                                        }

                                        @Override
                                        public void onError(Throwable ex, boolean b) {
                                            ex.printStackTrace();
                                            ToastUtils.showToast(getApplicationContext(), "获取比赛数据错误，请重新进入该页面");
                                            loading.dismiss();
                                        }

                                        @Override
                                        public void onCancelled(CancelledException e) {

                                        }

                                        @Override
                                        public void onFinished() {
                                            // Closes both the loading and sign-up dialogs before
                                            // checking the result, whether or not the request
                                            // succeeded.
                                            loading.dismiss();
                                            signUpDialog.dismiss();
                                            // Opening the form requires both matchInfo and its
                                            // area_school. If either is missing, a toast is shown
                                            // instead.
                                            if(matchInfo==null||matchInfo.getArea_school()==null){
                                                ToastUtils.showToast(getApplicationContext(), "获取比赛数据错误，请重新进入该页面");
                                            }else{
                                                // Stores the details both as the in-memory
                                                // OlMatchInfo instance and in OlMatchData before the
                                                // form opens.
                                                OlMatchInfo.setInstance(matchInfo);
                                                OlMatchData.getInstance().saveOrUpdateOlMatchInfo(matchInfo);
                                                Intent intent = new Intent(WelcomeActivity.this, SignUpFormActivity.class);
                                                // The bundle is filled here but not put into the
                                                // intent; SignUpFormActivity gets only the bare
                                                // intent.
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("matchInfo",matchInfo);
                                                startActivity(intent);
                                            }
                                        }
                                    }
                            );

                        }
                    });


                }else{
                    ToastUtils.showToast(getApplicationContext(), "比赛信息加载失败，请返回重新进入该页面");
                }

                break;
            case R.id.iv_practice:

                // A test device downloads the practice library and answers inline. Other devices
                // open TestingActivity with the practice link id as an int "type".
                if (GlobalData.OL_IS_TEST_DEVICE) {
                    initData(GlobalData.OL_MATCH_PRACTICE_LINK_ID);
                } else {
                    Intent intent = new Intent(this, TestingActivity.class);
                    intent.putExtra("type",Integer.parseInt(GlobalData.OL_MATCH_PRACTICE_LINK_ID));
                    startActivity(intent);
                }


                break;
            case R.id.iv_preliminaries:

                // isValid repeats the time-window check against currentLink at tap time, since the
                // window may have closed after the screen loaded. The tip dialog's buttons do
                // nothing, and the return stops the round from starting.
                if (!isValid()) {
                    Log.e("",new Gson().toJson(currentLink));
                    MatchNotStartTipDialog dialog = new MatchNotStartTipDialog();
                    dialog.setOnDialogClickListener(new MatchNotStartTipDialog.OnDialogClickListener() {
                        @Override
                        public void onClickOk() {

                        }

                        @Override
                        public void onClickPractice() {

                        }
                    });
                    dialog.show(getFragmentManager(), "matchNotStartTipDialog");
                    return;
                }

                // Stops a retake when the attempt count is 3 or more, or when it could not be
                // parsed (-1). For example, "2" goes on, "3" shows the toast, and "x" gives -1,
                // which also shows the toast.
                int xs = getUpdateTimexs();
                if (xs >= 3 || xs == -1) {
                    ToastUtils.showToast(getApplicationContext(), "您已经参加过该环节比赛了，不可重复比赛");
                } else if (GlobalData.OL_IS_TEST_DEVICE) {
                    initData(currentLink.getId());
                } else {
                    Intent intent = new Intent(this, TestingActivity.class);
                    intent.putExtra("type",Integer.parseInt(currentLink.getId()));
                    startActivity(intent);
                }


                break;
            case R.id.iv_semifinal:
            {
                    // Semifinal and final contestants both go to QualificationActivity, with the
                    // current link id and "welcome" as origin.
                    Intent intent = new Intent(this, QualificationActivity.class);
                    intent.putExtra("link_id", currentLink.getId());
                    intent.putExtra("from", "welcome");
                    startActivity(intent);
            }
                break;
            case R.id.ib_mark_score_final:
            {
                // Same target as ib_mark_score; only the visible button differs between the two
                // judge layouts.
                Intent intent = new Intent(this, MarkScoreActivity.class);
                intent.putExtra("link_id", currentLink.getId());
                startActivity(intent);
            }
            break;

            case R.id.ib_mark_score:
            {
                Intent intent = new Intent(this, MarkScoreActivity.class);
                intent.putExtra("link_id", currentLink.getId());
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * Checks currentLink against the current time with exclusive bounds, the same rule getCurLink
     * uses. Times are epoch seconds.
     */
    private boolean isValid(){
        boolean flag = false;
        long curTime = System.currentTimeMillis() / 1000;
        long startTime = Long.parseLong(currentLink.getLink_config().getStart_time());
        long endTime = Long.parseLong(currentLink.getLink_config().getEnd_time());
        if (curTime > startTime && curTime < endTime) {
            flag = true;
        }
        return flag;
    }

    /**
     * Returns 0 when update_times is null or empty, the parsed value when it is numeric, and stays
     * -1 when parsing throws.
     */
    public int getUpdateTimexs() {
        int times = - 1;
        // TextUtils.isEmpty is also true for null, so the null check adds nothing to the test.
        if(currentLink.getUpdate_times()!=null && !TextUtils.isEmpty(currentLink.getUpdate_times())) {
            try {
                times = Integer.parseInt(currentLink.getUpdate_times());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            times = 0;
        }
        return times;
    }

    /**
     * Uses the sign-up record saved by initMatchInfo to request the link_id library for the user's
     * competition group. It opens AnswerActivity only after a success.
     */
    private void initData(String link_id){
        // A new dialog replaces the shared one, so later loading.show() calls from initMatchInfo
        // reuse this message-less dialog.
        loading = new LoadingDialog(this).setDialogCancelable(false);
        loading.show();

        OlApplyInfo applyInfo = OlMatchData.getInstance().getApplyInfo();

        // The group comes from the locally saved record, so this call depends on getApplyInfo
        // having completed earlier in initMatchInfo.
        OlMatchData.getInstance().getLibraryByGroup(link_id, applyInfo.getCompetition_group_id(), "1",
                new Callback.CommonCallback<BaseJson4OlMatch<List<OlLibrary>>>() {

                    List<OlLibrary> list;

                    @Override
                    public void onSuccess(BaseJson4OlMatch<List<OlLibrary>> result) {
                        Log.e("保存题库数据：", new Gson().toJson(result));
                        // Data_code 0 marks success; any other code shows the server's message and
                        // leaves list null.
                        if (result.getData().getData_code() == 0) {
                            list = JSONHelper.getList(
                                    new Gson().toJson(result.getData().getData_arr()),
                                    OlLibrary.class
                            );
                            // The library is saved under link_id, which is passed on to
                            // AnswerActivity.
                            OlMatchData.getInstance().saveOrUpdateLibrary(list, link_id);

                        } else {
                            ToastUtils.showToast(getApplicationContext(), result.getData().getData_code_msg());
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ex.printStackTrace();
                        // onFinished still runs after this and dismisses the dialog again. list is
                        // still null there, so nothing is started.
                        loading.dismiss();
                        ToastUtils.showToast(getApplicationContext(), "题库获取失败，请稍候重试...");

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {
                        loading.dismiss();
                        // Navigates only when onSuccess parsed a list with code 0; errors, cancels
                        // and non-zero codes leave list null.
                        if (list != null) {
                            startActivity(new Intent(WelcomeActivity.this, AnswerActivity.class).putExtra("link_id", link_id));
                        }
                    }
                }
        );
    }


}
