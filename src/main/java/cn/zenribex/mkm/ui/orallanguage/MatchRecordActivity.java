/*
 * Shows a user's speaking-contest record across three rounds and lets them practise or share
 * results. On creation it loads the three round records from OlMatchData into matchRecord,
 * matchRecord2 and matchRecord3, then shows the preliminary panel. Tab taps switch between three
 * ConstraintLayout panels, with one visible at a time. Showing a round also fills the share link
 * fields. The share buttons copy those links into share_url and share_abstract before opening
 * InfoShareDialog. Every target in that dialog (in-app circle, IM friend or group, WeChat through
 * ShareSDK) reads those same fields.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.listener.SelectFriendesListener;
import cn.zenribex.im.model.CustomMessage;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MessageData;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.OLBaseActivity;
import cn.zenribex.mkm.common.helper.JSONHelper;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;
import cn.zenribex.mkm.common.widget.dialog.InfoShareDialog;
import cn.zenribex.mkm.common.widget.dialog.SelectFriendesDialog;
import cn.zenribex.mkm.common.widget.listener.InfoShareDialogListener;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.event.MessageEvent;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.model.OlApplyInfo;
import cn.zenribex.mkm.model.OlLibrary;
import cn.zenribex.mkm.model.OlMatchInfo;
import cn.zenribex.mkm.model.OlMatchRecord;
import cn.zenribex.mkm.model.OlPracticeResult;
import cn.zenribex.mkm.model.datasources.OlMatchData;
import cn.zenribex.mkm.model.httpresult.BaseJson4OlMatch;
import cn.zenribex.mkm.ui.Login;
import cn.zenribex.mkm.ui.circle.FriendCircleImage;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class MatchRecordActivity extends OLBaseActivity {
    @BindView(R.id.ttb_welcome)
    OLTemplateTitleBar ttbWelcome;
    @BindView(R.id.cl_score)
    ConstraintLayout clScore;
    @BindView(R.id.cl_qualification)
    ConstraintLayout clQualification;
    @BindView(R.id.cl_final_score)
    ConstraintLayout clFinalScore;
    @BindView(R.id.tv_preliminaries)
    TextView tvPreliminaries;
    @BindView(R.id.tv_semifinal)
    TextView tvSemifinal;
    @BindView(R.id.tv_finals)
    TextView tvFinals;
    @BindView(R.id.guideline12)
    Guideline guideline12;
    @BindView(R.id.guideline13)
    Guideline guideline13;
    @BindView(R.id.textView53)
    TextView textView53;

    /**
     * Fixed competition ID, sent as a string to getCompetitionR in initData.
     */
    String competition_id = "1";  //比赛ID
    @BindView(R.id.tv_preliminaries_score)
    TextView tvPreliminariesScore;
    @BindView(R.id.ll_preliminaries_score)
    LinearLayout llPreliminariesScore;
    @BindView(R.id.btn_practice)
    Button btnPractice;
    @BindView(R.id.tv_prompt_bottom)
    TextView tvPromptBottom;

    @BindView(R.id.tv_match_score)
    TextView tvMatchScore;
    @BindView(R.id.iv_score_bg)
    ImageView ivScoreBg;
    @BindView(R.id.btn_preliminaries_share)
    Button btnPreliminariesShare;
    @BindView(R.id.tv_prompt_top)
    TextView tvPromptTop;
    @BindView(R.id.iv_qualifications)
    ImageView ivQualifications;
    @BindView(R.id.tv_prompt_score)
    TextView tvPromptScore;
    @BindView(R.id.btn_qualifications_share)
    Button btnQualificationsShare;
    @BindView(R.id.tv_final_score)
    TextView tv_final_score;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.btn_trophy_share)
    Button btnTrophyShare;
    @BindView(R.id.tv_finals_prompt)
    TextView tvFinalsPrompt;

    /**
     * Created once in onCreate as non-cancelable. It is shared by initData and the practice
     * download, and each of these dismisses it when its request ends.
     */
    Dialog loading;
    /**
     * Preliminary, semifinal and final records, assigned by position from the list fetched in
     * initData. They stay null until that request succeeds, which is why the tab handlers check
     * for null first.
     */
    OlMatchRecord matchRecord, matchRecord2, matchRecord3;
    @BindView(R.id.btn_preliminaries_tucker)
    Button btnPreliminariesTucker;
    @BindView(R.id.ll_count)
    LinearLayout llCount;
    @BindView(R.id.ll_record_type)
    LinearLayout llRecordType;
    @BindView(R.id.imageView11)
    ImageView imageView11;
    @BindView(R.id.tv_preliminaries_score1)
    TextView tvPreliminariesScore1;
    @BindView(R.id.tv_preliminaries_score2)
    TextView tvPreliminariesScore2;
    @BindView(R.id.tv_preliminaries_score3)
    TextView tvPreliminariesScore3;

    /**
     * Counts successful friend sends. sendFriends resets it to zero, and each success compares it
     * with the friendModels size to show a single success toast.
     */
    int countIndex=0;
    /**
     * Template link. showFirst replaces its "{ID}" placeholder with the preliminary share ID, or
     * sets it to "" when there is none. An empty value makes the preliminary and qualification
     * share buttons stop with a toast.
     */
    private String info_url = GlobalData.OL_SHARE_PRIZE;  //初赛
    /**
     * Same scheme as info_url, filled by showThird from the final record and read only by the
     * trophy share button.
     */
    private String info_url2 = GlobalData.OL_SHARE_PRIZE;  //决赛
    /**
     * Set by the share button handlers just before the share dialog opens; every share route in
     * that dialog reads it.
     */
    private String share_url = "";
    private String share_title = "英语口语大赛";
    private String share_thumb = "";  //分享内容图标
    /**
     * Text sent with the share, chosen per button in onClick; showShare uses it as both title and
     * body.
     */
    private String share_abstract = "";
    private String share_from = "彩龙社区";
    /**
     * Preliminary share ID, set by showFirst; the training-camp button stops with a toast while it
     * is empty.
     */
    String shard_id = "" ;
    String shard_id2 = "";
    /**
     * Friends picked in the friend selector. sendFriends iterates over it, and each send callback
     * compares its size with countIndex.
     */
    private List<FriendShipModel> friendModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_record);
        ButterKnife.bind(this);
        // The dialog must exist before initData, which shows it at once.
        loading=new LoadingDialog(this).setDialogCancelable(false).setMessage("正在获取比赛数据中...");
        initData();
    }

    //点击事件
    @OnClick({R.id.tv_preliminaries, R.id.tv_semifinal, R.id.tv_finals, R.id.btn_practice,
            R.id.btn_preliminaries_share, R.id.btn_qualifications_share, R.id.btn_trophy_share,
            R.id.btn_preliminaries_tucker})
    public void onClick(View view) {
        // Each tab handler either shows its panel or toasts. The semifinal and final tabs need a
        // non-null record whose is_pass is "1"; otherwise the record's own message is shown.
        switch (view.getId()) {
            case R.id.tv_preliminaries:  //初赛
                showFirst();
                break;
            case R.id.tv_semifinal:  //复赛
                if (matchRecord2 == null)
                    ToastUtils.showToast(getApplicationContext(), "您还没有比赛数据~");
                else if (matchRecord2.getIs_pass() != null && matchRecord2.getIs_pass().equals("1"))
                    showSecond(matchRecord2);
                else
                    ToastUtils.showToast(getApplicationContext(), matchRecord2.getMsg());
                break;
            // Same check as the semifinal tab, but showThird reads matchRecord3 directly instead
            // of taking it as a parameter.
            case R.id.tv_finals:  //决赛
                if (matchRecord3 == null)
                    ToastUtils.showToast(getApplicationContext(), "您还没有比赛数据~");
                else if (matchRecord3.getIs_pass() != null && matchRecord3.getIs_pass().equals("1"))
                    showThird();
                else
                    ToastUtils.showToast(getApplicationContext(), matchRecord3.getMsg());
                break;
            case R.id.btn_practice:  //初赛练习
                loading.show();
                // Downloads the question bank for the applicant's competition group and caches it
                // under the practice link ID. Only after that does it open AnswerActivity, which
                // is given just that link ID.
                final OlApplyInfo applyInfo = OlMatchData.getInstance().getApplyInfo();

                final OlMatchData instance = OlMatchData.getInstance();
                instance.getLibraryByGroup(GlobalData.OL_MATCH_PRACTICE_LINK_ID, applyInfo.getCompetition_group_id(), "1",
                        new Callback.CommonCallback<BaseJson4OlMatch<List<OlLibrary>>>() {
                            // Stays null unless the server reports data_code 0; onFinished uses
                            // this to decide whether to open the answer screen.
                            List<OlLibrary> list;

                            @Override
                            public void onSuccess(BaseJson4OlMatch<List<OlLibrary>> json) {
                                if (json.getData().getData_code() == 0) {
                                    //请求成功
                                    list = JSONHelper.getList(new Gson().toJson(json.getData().getData_arr()), OlLibrary.class);
                                    // AnswerActivity receives only the link ID, so the questions
                                    // have to be stored here before onFinished starts it.
                                    OlMatchData.getInstance().saveOrUpdateLibrary(list, GlobalData.OL_MATCH_PRACTICE_LINK_ID);
                                } else {
                                    ToastUtils.showToast(getApplicationContext(), json.getData().getData_code_msg());
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                ex.printStackTrace();
                                // onFinished dismisses the dialog as well. list stays null here,
                                // so no screen opens after an error.
                                loading.dismiss();
                                ToastUtils.showToast(getApplicationContext(), "题库获取失败，请稍候重试...");
                            }

                            @Override
                            public void onCancelled(Callback.CancelledException cex) {
                            }

                            // Runs after success or error. With data_code 0 and a parsed list, the
                            // dialog closes and AnswerActivity opens. A non-zero code leaves list
                            // null, so only that code's message toast remains.
                            @Override
                            public void onFinished() {
                                loading.dismiss();
                                if (list != null) {
                                    startActivity(new Intent(MatchRecordActivity.this, AnswerActivity.class).putExtra("link_id", GlobalData.OL_MATCH_PRACTICE_LINK_ID));
                                }
                            }
                        });


                break;
            case R.id.btn_preliminaries_share:  //分享
            case R.id.btn_qualifications_share:
            case R.id.btn_trophy_share:  //分享决赛
                final InfoShareDialog shareDialog = new InfoShareDialog();
                // The preliminary and qualification buttons share the preliminary link and a fixed
                // text. The trophy button uses the final link and puts the final best score into
                // its text.
                if (view.getId() == R.id.btn_preliminaries_share || view.getId() == R.id.btn_qualifications_share) {
                    Log.e("URL",info_url);
                    if (TextUtils.isEmpty(info_url)) {
                        ToastUtils.showToast(getApplicationContext(), "分享数据获取失败，请稍候重试");
                        // Returning here leaves share_url and share_abstract as they were and
                        // never shows the dialog.
                        return;
                    }
                    share_abstract = "我获得了昆明分赛区的“新星奖”，你也来试试呗！";
                    share_url = info_url;
                }  else {
                    if (TextUtils.isEmpty(info_url2)) {
                        ToastUtils.showToast(getApplicationContext(), "分享数据获取失败，请稍候重试");
                        return;
                    }

                    // An empty final max score is written as "0". For example, a max score of "92"
                    // puts 92 into the sentence.
                    share_abstract = "我在英语口语大赛总决赛中获得了" + (TextUtils.isEmpty(matchRecord3.getMaxscore()) ? "0" : matchRecord3.getMaxscore()) + "分，想要变得更优秀，就来彩龙社区练习吧!";
                    share_url = info_url2;
                }

                // The listener is attached right after show. All its callbacks read share_url and
                // share_abstract as set above.
                shareDialog.show(getSupportFragmentManager(), "match_practice_share_dialog");
                shareDialog.setListener(new InfoShareDialogListener() {
                    @Override
                    public void onDismiss() {
                        shareDialog.dismiss();
                    }

                    @Override
                    public void onClickShareToMkmCircle() {
                        sendCircleWeb();
                    }

                    @Override
                    public void onClickShareToMkmFriend() {
                        // Friend sharing needs an IM login; otherwise the user is sent to the
                        // Login screen.
                        if (cn.zenribex.im.config.GlobalData.isLogin) {  //显示好友列表
                            SelectFriendesDialog selectFriendesDialog = new SelectFriendesDialog();
                            Bundle bundle = new Bundle();
                            // The selector starts with an empty preselection and is also allowed
                            // to pick a group.
                            bundle.putSerializable("select_friendes", new ArrayList<FriendShipModel>());
                            bundle.putBoolean("is_select_group", true);
                            selectFriendesDialog.setArguments(bundle);
                            selectFriendesDialog.setOnSelectFriendesListener(new SelectFriendesListener() {
                                @Override
                                public void onSelectFriendesListener(List<FriendShipModel> selectFriendes) {
                                    // A null or empty selection is ignored, and the share dialog
                                    // stays open.
                                    if (selectFriendes != null && selectFriendes.size() > 0) {
                                        friendModels = selectFriendes;
                                        sendFriends();
                                        shareDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onSelectGroupListener(String groupId, String groupName) {
                                    if (!TextUtils.isEmpty(groupId)) {
                                        // Kept in fields because sendWebMessageToGroup reads
                                        // group_id rather than taking it as a parameter.
                                        group_id = groupId;
                                        group_name = groupName;
                                        sendWebMessageToGroup(share_title, share_thumb, share_abstract, share_url);
                                        try {
                                            // dismissAllowingStateLoss avoids the
                                            // IllegalStateException that dismiss raises once
                                            // instance state has been saved. The catch only logs
                                            // any other failure.
                                            shareDialog.dismissAllowingStateLoss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            });
                            // Shown through the framework fragment manager, while the share dialog
                            // above uses the support one.
                            selectFriendesDialog.show(MatchRecordActivity.this.getFragmentManager(), "selectFriendes");
                        } else {
                            ToastUtils.showToast(getApplicationContext(), "请登录后进行操作");
                            Intent intent = new Intent(MatchRecordActivity.this, Login.class);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onClickShareToWeChatCircle() {
                        // The ShareSDK platform is looked up only for its name, which showShare
                        // passes to OnekeyShare.setPlatform.
                        Platform pf = ShareSDK.getPlatform(WechatMoments.NAME);  //朋友圈
                        showShare(pf.getName());
                        shareDialog.dismiss();
                    }

                    @Override
                    public void onClickShareToWeChatFriend() {
                        Platform pf = ShareSDK.getPlatform(Wechat.NAME);
                        showShare(pf.getName());
                        shareDialog.dismiss(); //分享时执行对话框消失
                        return;
                    }

                    @Override
                    public void onClickCollect() {
                    }

                    @Override
                    public void onClickCopyLink() {
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // The copied text is the link of the button that opened the share.
                        cm.setText(share_url);
                        ToastUtils.showToast(getApplicationContext(), "链接已经复制到剪贴板!");
                    }

                    @Override
                    public void onClickOpenInBrowser() {
                        // An empty link does nothing, so no ACTION_VIEW intent is built from it.
                        if (!TextUtils.isEmpty(share_url)) {
                            Uri uri = Uri.parse(share_url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }

                    // Refresh, like cancel, only closes the dialog.
                    @Override
                    public void onClickRefresh() {
                        shareDialog.dismiss();
                    }

                    @Override
                    public void onClickCancel() {
                        shareDialog.dismiss();
                    }

                    @Override
                    public void onShow() {
                    }
                });
                break;
            case R.id.btn_preliminaries_tucker:  //大赛特训营入口
                // The training-camp entry needs the preliminary share ID, which showFirst sets
                // once records have loaded.
                if (TextUtils.isEmpty(shard_id)) {
                    ToastUtils.showToast(getApplicationContext(), "比赛数据获取失败");
                    return;
                }
                // The link's update_times string decides the action. A missing link or a null
                // value counts as 0.
                OlMatchInfo.LinkConfigBeanX linkById = OlMatchData.getInstance().getLinkById(matchRecord.getLink_id());
                int update_times = 0;
                if (linkById != null && linkById.getUpdate_times() != null) {
                    update_times = Integer.parseInt(linkById.getUpdate_times());
                }

                // Only exactly 3 opens the result screen: "3" parses to 3 and starts
                // MatchResultActivity, while "2" or an absent value does nothing. A non-numeric
                // string makes parseInt throw NumberFormatException.
                if (update_times == 3) {
                    Intent intent = new Intent(this, MatchResultActivity.class);
                    Bundle bundle = new Bundle();
                    // The result passed on carries only the share ID; no scores are set on it.
                    OlPracticeResult result = new OlPracticeResult();
                    result.setShard_id(shard_id);
                    bundle.putSerializable("practiceResult", result);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    /*
    显示初赛
     */
    public void showFirst() {
        // Shows the preliminary panel and highlights its tab. The other two tabs lose their
        // background by being given 0.
        clScore.setVisibility(View.VISIBLE);
        clFinalScore.setVisibility(View.GONE);
        clQualification.setVisibility(View.GONE);
        tvPreliminaries.setBackground(getResources().getDrawable(R.drawable.shape_btn_ol_yellow_1));
        tvSemifinal.setBackgroundResource(0);
        tvFinals.setBackgroundColor(0);
        // With no record only a toast appears, though the panel switch above has already happened.
        if (matchRecord != null) {
            //初赛
            if (TextUtils.isEmpty(matchRecord.getMaxscore())) {
                // The placeholder text is set to 20 sp, since setTextSize without a unit uses
                // scaled pixels.
                tvPreliminariesScore.setText("暂未比赛");
                tvPreliminariesScore.setTextSize(20);
            } else tvPreliminariesScore.setText(matchRecord.getMaxscore() + "分");

            // For example, a share ID of "57" turns each "{ID}" in the template into "57". Because
            // info_url itself is overwritten, a later call finds no placeholder left and keeps the
            // link from the first substitution.
            if (matchRecord.getShard_id() != null && !TextUtils.isEmpty(matchRecord.getShard_id())) {
                shard_id = matchRecord.getShard_id();  //{ID}分享ID替换
                info_url = info_url.replace("{ID}", shard_id);
                Log.e("url", info_url);
            } else  //无分享ID
                info_url = "";
            // With an empty max score, all three attempts show "0分". Otherwise the first three
            // scorelist entries are read by index: an empty score shows "0分", and "85" shows
            // "85分".
            if (matchRecord.getScorelist() != null) {

                Log.e("tag",new Gson().toJson(matchRecord.getScorelist()));
                if (TextUtils.isEmpty(matchRecord.getMaxscore())) {
                    tvPreliminariesScore1.setText("0分");
                    tvPreliminariesScore2.setText("0分");
                    tvPreliminariesScore3.setText("0分");
                }else {
                    String s1 = matchRecord.getScorelist().get(0).getScore();
                    String s2 = matchRecord.getScorelist().get(1).getScore();
                    String s3 = matchRecord.getScorelist().get(2).getScore();
                    if (TextUtils.isEmpty(s1)) tvPreliminariesScore1.setText("0分");
                    else tvPreliminariesScore1.setText(s1+"分");

                    if (TextUtils.isEmpty(s2)) tvPreliminariesScore2.setText("0分");
                    else tvPreliminariesScore2.setText(s2+"分");

                    if (TextUtils.isEmpty(s3)) tvPreliminariesScore3.setText("0分");
                    else tvPreliminariesScore3.setText(s3+"分");
                }
            }
        } else
            ToastUtils.showToast(getApplicationContext(), "您还没有比赛数据~");
    }

    /*
    显示复赛
     */
    public void showSecond(OlMatchRecord matchRecord) {
        // Fills the qualification panel from the given record, which can be the semifinal or the
        // final record. The try block catches failures such as a null is_pass, leaving the panel
        // as far as it got.
        try {
            clScore.setVisibility(View.GONE);
            clQualification.setVisibility(View.VISIBLE);
            clFinalScore.setVisibility(View.GONE);
            tvPreliminaries.setBackgroundResource(0);
            tvSemifinal.setBackground(getResources().getDrawable(R.drawable.shape_btn_ol_yellow_2));
            tvFinals.setBackgroundColor(0);
            if (matchRecord != null) {  //设置数据
                String score = matchRecord.getMaxscore();
                // An empty best score is displayed as "0分".
                if (TextUtils.isEmpty(matchRecord.getMaxscore()))
                    score = "0";
                tvMatchScore.setText(score + "分");  //得分
                tvPromptScore.setText(matchRecord.getLinkscoretip());  //成绩提示
                tvPromptBottom.setText(matchRecord.getMsg_1());
                // An is_pass of "1" picks the qualified icon; the message text is shown either
                // way.
                setHasQualifications(matchRecord.getIs_pass().equals("1"), matchRecord.getMsg());  //是否有资格
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    显示决赛
    */
    public void showThird() {
        // Does nothing when there is no final record; the tab handler has already toasted in that
        // case.
        if (matchRecord3 != null) {  //设置数据
            String score = matchRecord3.getMaxscore();
            if (TextUtils.isEmpty(score))
                score = "0";
            // Only a passed final switches to the final panel. Otherwise showSecond renders the
            // final record in the qualification panel.
            if (matchRecord3.getIs_pass().equals("1")) {  //取决赛分数
                if (!TextUtils.isEmpty(score)) {  //显示决赛分数
                    clScore.setVisibility(View.GONE);
                    clQualification.setVisibility(View.GONE);
                    clFinalScore.setVisibility(View.VISIBLE);
                    tvPreliminaries.setBackgroundResource(0);
                    tvSemifinal.setBackgroundColor(0);
                    tvFinals.setBackground(getResources().getDrawable(R.drawable.shape_btn_ol_yellow_3));

                    // Same placeholder replacement as for the preliminary link. A final record
                    // without a share ID clears info_url2, so the trophy button stops with a
                    // toast.
                    if (matchRecord3.getShard_id() != null && !TextUtils.isEmpty(matchRecord3.getShard_id())) {
                        shard_id2 = matchRecord3.getShard_id();
                        info_url2 = info_url2.replace("{ID}", shard_id2);  //{ID}分享ID替换
                    } else
                        info_url2 = ""; //无分享ID

                    try {
                        // An empty score here shows "未比赛" instead of "0".
                        if (matchRecord3.getMaxscore() != null && !TextUtils.isEmpty(matchRecord3.getMaxscore()))
                            tv_final_score.setText(matchRecord3.getMaxscore());  //得分
                        else
                            tv_final_score.setText("未比赛");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvRanking.setText(matchRecord3.getMsg_1());  //排名提示

                } else {  //显示复赛
                    showSecond(matchRecord3);
                }
            }else { //显示复赛
                showSecond(matchRecord3);
            }
        }
    }


    /**
     * 是否有资格
     */
    public void setHasQualifications(boolean has, String msg) {
        // Both branches set the same prompt text; only the icon differs.
        Log.e("has", has + "==" + msg);
        if (has) {
            ivQualifications.setImageDrawable(getResources().getDrawable(R.drawable.icon_ol_qualifications_ok));
            tvPromptTop.setText(msg);
        } else {
            ivQualifications.setImageDrawable(getResources().getDrawable(R.drawable.icon_ol_qualifications));
            tvPromptTop.setText(msg);
        }
    }

    /**
     * 初赛-复赛-决赛
     */
    public void initData() {
        // The loading dialog stays up until onFinished. onFinished then calls showFirst even after
        // an error, when matchRecord is still null and only a toast results.
        loading.show();
        final OlMatchData instance = OlMatchData.getInstance();
        instance.getCompetitionR("" + competition_id, new Callback.CommonCallback<BaseJson4OlMatch<List<OlMatchRecord>>>() {
            List<OlMatchRecord> list;

            @Override
            public void onSuccess(BaseJson4OlMatch<List<OlMatchRecord>> json) {
                Log.e("list", new Gson().toJson(json));
                // The payload is round-tripped through Gson to JSON text and parsed back into
                // typed OlMatchRecord objects.
                list = JSONHelper.getList(new Gson().toJson(json.getData().getData_arr()), OlMatchRecord.class);
                Log.e("list", new Gson().toJson(list));
                // Records are assigned by position: index 0 is the preliminary, 1 the semifinal
                // and 2 the final.
                matchRecord = JSONHelper.getObject(new Gson().toJson(list.get(0)), OlMatchRecord.class);  //初赛
                matchRecord2 = JSONHelper.getObject(new Gson().toJson(list.get(1)), OlMatchRecord.class);  //复赛
                matchRecord3 = JSONHelper.getObject(new Gson().toJson(list.get(2)), OlMatchRecord.class);  //决赛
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
                showFirst();
            }
        });
    }

    /**
     * 分享IM好友
     */
    public void sendFriends() {
        // A null or empty selection sends nothing and leaves countIndex unchanged.
        if (friendModels != null && friendModels.size() > 0) {
            countIndex = 0;
            for (FriendShipModel friendShipModel : friendModels) {

                // Each send runs asynchronously. The success toast appears only when the success
                // count reaches the list size, so one failed send suppresses it.
                sendWebMessageToFriend(friendShipModel, share_title, share_thumb, share_abstract, share_url);
            }
        }
    }

    /**
     * 发消息给好友
     *
     * @param title
     * @param thumb 缩略图地址
     * @param desc  描述
     * @param url
     */
    public void sendWebMessageToFriend(FriendShipModel friendShipModel, String title, String thumb, String desc, String url) {
        // The message card's source title is share_from, and its logo is left empty.
        MessageData.COtherBean c_other = new MessageData.COtherBean();
        c_other.setT_logo("");
        c_other.setT_title(share_from);
        CustomMessage customMessage = new CustomMessage(title, thumb, desc, url, c_other);  //文章

        // A one-to-one conversation keyed by the friend's member username.
        TIMConversation conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,    //会话类型：单聊
                friendShipModel.getInfo().getMember_username());
        //发送消息
        conversation.sendMessage(customMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(TIMMessage msg) {
                countIndex++;
                // friendModels is read when the callback runs, so its size at that moment sets the
                // target count.
                if (countIndex == friendModels.size()) {
                    ToastUtils.showToast(getApplicationContext(), "发送成功");
                }
                // onNewMessage is called with the message right after sending, and again with null
                // once the send succeeds.
                MessageEvent.getInstance().onNewMessage(null);
            }
        });
        MessageEvent.getInstance().onNewMessage(customMessage.getMessage());
    }

    /**
     * Set by the friend selector's group callback just before sendWebMessageToGroup reads
     * group_id.
     */
    private String group_id = "";
    private String group_name = "";

    /**
     * 发消息到群
     *
     * @param title
     * @param thumb
     * @param desc
     * @param url
     */
    public void sendWebMessageToGroup(String title, String thumb, String desc, String url) {
        MessageData.COtherBean c_other = new MessageData.COtherBean();
        c_other.setT_logo("");
        c_other.setT_title(share_from);
        CustomMessage customMessage = new CustomMessage(title, thumb, desc, url, c_other);  //文章
        // Only one message is sent here, so each success and failure shows its own toast, with no
        // counting.
        TIMConversation conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group,    //会话类型：群聊
                group_id);
        //发送消息
        conversation.sendMessage(customMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showToast(getApplicationContext(), "发送失败");
                System.out.println("分享到群失败====" + code + "desc:" + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                ToastUtils.showToast(getApplicationContext(), "发送成功");

                MessageEvent.getInstance().onNewMessage(null);
            }
        });
        MessageEvent.getInstance().onNewMessage(customMessage.getMessage());
    }

    /**
     * 分享彩龙圈
     */
    public void sendCircleWeb() {
        // Circle sharing needs an IM login; otherwise the Login screen is opened.
        if (cn.zenribex.im.config.GlobalData.isLogin) {
            Intent intent = new Intent(MatchRecordActivity.this, FriendCircleImage.class);
            // The bean carries the share text, the link and a logo, which falls back to
            // OL_MATCH_LOGO when share_thumb is empty.
            CircleModel.UrlBean urlBean = new CircleModel.UrlBean();
            urlBean.setUrl_title(share_abstract);
            urlBean.setUrl_href(share_url);
            if (!TextUtils.isEmpty(share_thumb))
                urlBean.setUrl_logo(share_thumb);
            else
                urlBean.setUrl_logo(GlobalData.OL_MATCH_LOGO);
            intent.putExtra("url_bean", urlBean);
            intent.putExtra("m_show_type", 330);
            // Started with request code 4, with show type 330 passed as an extra.
            startActivityForResult(intent, 4);
        } else {
            ToastUtils.showToast(getApplicationContext(), "请登录后再进行操作");
            startActivity(new Intent(MatchRecordActivity.this, Login.class));
        }
    }

    /**
     * 调用第三方分享
     */
    private void showShare(String NAME) {
        // A platform is set only when a name is given. Title and text are both share_abstract, and
        // the title link and site link both point at share_url.
        OnekeyShare oks = new OnekeyShare();
        if (NAME != null) {
            oks.setPlatform(NAME);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
        oks.setTitle(share_abstract);
        // titleUrl是标题的网络链接，仅在Linked-in,QQ和QQ空间使用
        oks.setTitleUrl(share_url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(share_abstract);
        // imageUrl是图片的网络地址
        if (!TextUtils.isEmpty(share_thumb))
            oks.setImageUrl(share_thumb);
        else
            oks.setImageUrl(GlobalData.OL_MATCH_LOGO);
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl(share_url);
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite("彩龙社区");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(share_url);
        // 启动分享GUI
        oks.show(MatchRecordActivity.this);
    }
}
