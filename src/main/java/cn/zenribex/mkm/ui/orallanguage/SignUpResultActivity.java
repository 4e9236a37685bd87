/*
 * Shows the sign-up result screen: the intent's "tip_msg" text is displayed, and the activity
 * makes sure competition info exists before it reveals its two action buttons. initMatchInfo first
 * asks OlMatchData for a cached first competition. It fetches by
 * GlobalData.OL_MATCH_COMPETETION_ID only when that is null, writing the matchInfo field in
 * onSuccess and reading it in onFinished. The shared loading dialog is shown before each request
 * and dismissed in its callbacks. On test devices button3 downloads the practice question library
 * and opens AnswerActivity, otherwise it opens TestingActivity with type 3; button4 opens
 * TestingActivity with type 1.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.OLBaseActivity;
import cn.zenribex.mkm.common.helper.JSONHelper;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.OlApplyInfo;
import cn.zenribex.mkm.model.OlLibrary;
import cn.zenribex.mkm.model.OlMatchInfo;
import cn.zenribex.mkm.model.datasources.OlMatchData;
import cn.zenribex.mkm.model.httpresult.BaseJson4OlMatch;

import com.google.gson.Gson;

import org.xutils.common.Callback;

import java.util.List;

public class SignUpResultActivity extends OLBaseActivity {
    @BindView(R.id.ttb_welcome)
    OLTemplateTitleBar ttbWelcome;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.guideline2)
    Guideline guideline2;
    @BindView(R.id.button3)
    Button button3;
    @BindView(R.id.button4)
    Button button4;

    /**
     * Built once in onCreate and shared by both requests, so it must exist before initMatchInfo or
     * initData runs.
     */
    Dialog loading;
    /**
     * Either the cached competition or the fetched one; null means neither source gave data, and
     * the buttons stay hidden.
     */
    OlMatchInfo matchInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_result);
        ButterKnife.bind(this);

        String msg = getIntent().getStringExtra("tip_msg");

        textView4.setText(msg);

        // Not cancelable, so the user cannot dismiss it and use the screen while a request is
        // still running.
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("正在加载比赛数据，请稍候...");

        // Must run after the dialog is created, because the fetch path calls loading.show().
        initMatchInfo();
    }

    public void initMatchInfo() {

        matchInfo = OlMatchData.getInstance().getFirstCompetition();
        if (matchInfo == null) {
            loading.show();

            OlMatchData.getInstance().getMatchDetailById(GlobalData.OL_MATCH_COMPETETION_ID, "all", new Callback.CommonCallback<BaseJson4OlMatch<OlMatchInfo>>() {
                @Override
                public void onSuccess(BaseJson4OlMatch<OlMatchInfo> result) {
                    // The payload is turned back into JSON and parsed as OlMatchInfo to get a
                    // typed object from the generic data_arr value; if this leaves matchInfo null,
                    // onFinished treats the fetch as failed.
                    matchInfo = JSONHelper.getObject(new Gson().toJson(result.getData().getData_arr()), OlMatchInfo.class);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    ToastUtils.showToast(getApplicationContext(), "网络错误，请重新进入该页面");
                    loading.dismiss();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Runs for success and failure alike, so button visibility is decided here
                    // from whether onSuccess managed to set matchInfo.
                    loading.dismiss();
                    if (matchInfo != null) {
                        OlMatchData.getInstance().saveOrUpdateOlMatchInfo(matchInfo);
                        button3.setVisibility(View.VISIBLE);
                        button4.setVisibility(View.VISIBLE);
                    } else {
                        button3.setVisibility(View.GONE);
                        button4.setVisibility(View.GONE);
                        ToastUtils.showToast(getApplicationContext(), "参赛数据获取失败，请稍候从主界面重新进入");
                    }
                }
            });
        } else {
            // Info is already cached, so no request or dialog is needed.
            button3.setVisibility(View.VISIBLE);
            button4.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.button3, R.id.button4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button3:
                // On test devices the device check is skipped and the practice link's library is
                // loaded directly.
                if (GlobalData.OL_IS_TEST_DEVICE) {
                    initData(GlobalData.OL_MATCH_PRACTICE_LINK_ID);

                } else {
                    Intent intent = new Intent(this, TestingActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
                break;
            case R.id.button4:
                Intent intent1 = new Intent(this, TestingActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;

        }
    }

    /**
     * Returns true, after showing a toast, when the given link may not be tried again.
     * update_times is parsed as an int: null or empty counts as 0, and an unparseable value keeps
     * the -1 default. Examples: "2" gives 2, not blocked; "3" gives 3, blocked; "x" gives -1,
     * blocked; "" gives 0, not blocked.
     */
    public boolean checkUpdateTimes(String link_id) {
        OlMatchInfo.LinkConfigBeanX currentLink = OlMatchData.getInstance().getLinkById(link_id);

        Log.e("currentLink", new Gson().toJson(currentLink));

        String updateTimes = currentLink.getUpdate_times();
        int updateTimesInt = -1;
        if(updateTimes != null && !TextUtils.isEmpty(currentLink.getUpdate_times())) {
            try {
                updateTimesInt = Integer.parseInt(currentLink.getUpdate_times());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            updateTimesInt = 0;
        }

        boolean isBlocked = false;
        //update_times = 0 说明此时刚刚报名成功，还没有开始答题，update_times=1 或者 2 说明已经参加一次比赛了答题了，可以继续参赛
        if (updateTimesInt >= 3 || updateTimesInt == -1) {
            ToastUtils.showToast(getApplicationContext(), "您已经参加过该环节比赛了，不可重复比赛");
            isBlocked = true;
        }

        return isBlocked;
    }

    /**
     * Downloads the question library for link_id and the applicant's competition group, saves it
     * under link_id, and opens AnswerActivity with that link_id once it is stored.
     */
    private void initData(String link_id) {
        loading.show();

        final OlApplyInfo olApplyInfo = OlMatchData.getInstance().getApplyInfo();

        OlMatchData.getInstance().getLibraryByGroup(link_id, olApplyInfo.getCompetition_group_id(), "1", new Callback.CommonCallback<BaseJson4OlMatch<List<OlLibrary>>>() {
            // Set only when data_code is 0, so onFinished opens AnswerActivity only after a
            // successful, saved download.
            List<OlLibrary> list;

            @Override
            public void onSuccess(BaseJson4OlMatch<List<OlLibrary>> result) {
                Log.e("保存题库数据：", new Gson().toJson(result));

                if (result.getData().getData_code() == 0) {
                    list = JSONHelper.getList(new Gson().toJson(result.getData().getData_arr()), OlLibrary.class);
                    OlMatchData.getInstance().saveOrUpdateLibrary(list, link_id);
                } else {
                    // A non-zero data_code means the server refused the request; its message is
                    // shown and list stays null.
                    ToastUtils.showToast(getApplicationContext(), result.getData().getData_code_msg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                loading.dismiss();
                ToastUtils.showToast(getApplicationContext(), "题库获取失败，请稍候重试...");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                loading.dismiss();
                if (list != null) {
                    startActivity(new Intent(SignUpResultActivity.this, AnswerActivity.class).putExtra("link_id", link_id));
                }
            }
        });


    }
}
