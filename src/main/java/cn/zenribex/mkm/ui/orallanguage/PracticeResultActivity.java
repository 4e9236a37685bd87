/*
 * Shows a practice result and offers buttons to share it, open the record screen, or practice
 * again. The result comes in the intent extra "practiceResult". onCreate fills the texts, the
 * percent bar and a 5-column grid of heads. It also substitutes the {percent} and {ID}
 * placeholders in share_abstract and info_url; the field initializers below it run at
 * construction, so those templates are ready. Each share path reads those two fields afterward: IM
 * friend or group messages, the in-app circle, WeChat, the clipboard and the browser. sendFriends
 * resets countIndex and sends one message per selected friend, and the toast appears only when
 * successes reach the list size.
 */
package cn.zenribex.mkm.ui.orallanguage;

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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;
import cn.zenribex.mkm.common.widget.dialog.InfoShareDialog;
import cn.zenribex.mkm.common.widget.dialog.SelectFriendesDialog;
import cn.zenribex.mkm.common.widget.listener.InfoShareDialogListener;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.event.MessageEvent;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.model.OlPracticeResult;
import cn.zenribex.mkm.model.datasources.OlMatchData;
import cn.zenribex.mkm.ui.Login;
import cn.zenribex.mkm.ui.adapter.OlHeadAdapter;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PracticeResultActivity extends OLBaseActivity {
    @BindView(R.id.ttb_welcome)
    OLTemplateTitleBar ttbWelcome;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.textView27)
    TextView textView27;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.btn_record)
    Button btnRecord;
    @BindView(R.id.btn_again)
    Button btnAgain;
    @BindView(R.id.ll_buttons)
    LinearLayout llButtons;
    @BindView(R.id.textView25)
    TextView textView25;
    @BindView(R.id.tv_over_other)
    TextView tv_over_other;
    @BindView(R.id.textView54)
    TextView textView54;
    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.tv_practice_result)
    TextView tvPracticeResult;

    private OlHeadAdapter adapter;
    private OlPracticeResult practiceResult;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_result);
        ButterKnife.bind(this);
        // The activity requires this extra: without it the first getter call below throws on null.
        practiceResult = (OlPracticeResult) getIntent().getSerializableExtra("practiceResult");
        Log.e("练习结果后的数据", new Gson().toJson(practiceResult));
        // Turns the template into the share text; a percent of 80 makes it read
        // "我打败了80%的同学，来和我PK吧！".
        share_abstract = share_abstract.replace("{percent}", practiceResult.getPercent() + "");
        tvPracticeResult.setText(practiceResult.getScore());
        textView27.setText(practiceResult.getMsg());
        ttbWelcome.setTitleText("练习结果");
        textView54.setText(practiceResult.getFriendmsg());
        progressBar3.setProgress(practiceResult.getPercent());
        tv_over_other.setText("超过了" + practiceResult.getPercent() + "%的同学");

        // Puts the shard id into the share link; the clipboard, browser, circle and share-dialog
        // paths all use the resulting info_url.
        info_url = info_url.replace("{ID}", practiceResult.getShard_id());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        rvRecommend.setLayoutManager(gridLayoutManager);
        adapter = new OlHeadAdapter(this, practiceResult.getUcenter());
        rvRecommend.setAdapter(adapter);

    }

    @OnClick({R.id.btn_share, R.id.btn_record, R.id.btn_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_share:
                final InfoShareDialog dialog = new InfoShareDialog();
                // The listener is attached right after show; the dialog object is captured final
                // so every callback below can dismiss it.
                dialog.show(getSupportFragmentManager(), "match_practice_share_dialog");
                dialog.setListener(new InfoShareDialogListener() {
                    @Override
                    public void onDismiss() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickShareToMkmCircle() {
                        sendCircleWeb();

                    }

                    @Override
                    public void onClickShareToMkmFriend() {
                        // Checks the IM module's own login flag, which differs from the GlobalData
                        // imported here; logged-out users get a toast and the login screen.
                        if (cn.zenribex.im.config.GlobalData.isLogin) {
                            SelectFriendesDialog dialog_friendes = new SelectFriendesDialog();
                            Bundle bundle = new Bundle();
                            // An empty preselection list is passed, and is_select_group lets the
                            // picker return a group as well as friends.
                            List<FriendShipModel> models = new ArrayList<>();
                            bundle.putSerializable("select_friendes", (Serializable) models);
                            bundle.putBoolean("is_select_group", true);
                            dialog_friendes.setArguments(bundle);
                            dialog_friendes.setOnSelectFriendesListener(new SelectFriendesListener() {
                                @Override
                                public void onSelectFriendesListener(List<FriendShipModel> models) {
                                    // An empty selection is ignored and the share dialog stays
                                    // open; otherwise the list is stored for sendFriends before
                                    // sending.
                                    if (models != null && models.size() > 0) {
                                        friendModels = models;
                                        sendFriends();
                                        dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onSelectGroupListener(String groupId, String groupName) {
                                    if (!TextUtils.isEmpty(groupId)) {
                                        // The group id is stored in the field because
                                        // sendWebMessageToGroup reads the field, not a parameter,
                                        // to open the conversation.
                                        group_id = groupId;
                                        group_name = groupName;
                                        sendWebMessageToGroup(share_title, share_thumb, share_abstract, info_url);
                                        try {
                                            // Any exception from dismissing is printed and
                                            // swallowed; the group send has already been started
                                            // at that point.
                                            dialog.dismissAllowingStateLoss();
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }

                                    }

                                }


                            });
                            // This picker goes through the platform fragment manager, while the
                            // share dialog uses the support one.
                            dialog_friendes.show(getFragmentManager(), "selectFriendes");
                        } else {
                            ToastUtils.showToast(getApplicationContext(), "请登录后进行操作");
                            Intent intent = new Intent(PracticeResultActivity.this, Login.class);
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void onClickShareToWeChatCircle() {//微信朋友圈

                        // Looks up the WeChat moments platform and passes only its name to
                        // showShare.
                        Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);
                        showShare(weChat.getName());
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickShareToWeChatFriend() {//微信好友
                        // Passes the WeChat friend platform's name to showShare.
                        Platform weChatCircle = ShareSDK.getPlatform(Wechat.NAME);
                        showShare(weChatCircle.getName());
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickCollect() {

                    }

                    @Override
                    public void onClickCopyLink() {//复制链接
                        //获取剪切版
                        ClipboardManager myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                        //将链接复制到剪贴板
                        myClipboard.setText(info_url);
                        ToastUtils.showToast(getApplicationContext(), "链接已经复制到剪贴板!");
                    }

                    @Override
                    public void onClickOpenInBrowser() {//浏览器打开
                        // Only a non-empty link is opened, handed to whichever app handles
                        // ACTION_VIEW.
                        if (!TextUtils.isEmpty(info_url)) {
                            Uri uri = Uri.parse(info_url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onClickRefresh() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickCancel() {//取消
                        dialog.dismiss();
                    }

                    @Override
                    public void onShow() {
                    }

                });
                break;
            case R.id.btn_record:
                // The current screen is finished after starting the record screen, so pressing
                // back from there does not return to this result.
                Intent intent = new Intent(this, PracticeRecordActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_again:
                OlMatchData.getInstance().getLinkById(GlobalData.OL_MATCH_PRACTICE_LINK_ID).getUpdate_times();

                break;
        }
    }

    /**
     * 发送自定义资讯给好友
     */
    int countIndex = 0;//已发送成功的好友个数
    /**
     * Set by the friend picker; sendFriends iterates it, and each success callback compares its
     * running count to the list's size.
     */
    private List<FriendShipModel> friendModels;
    /**
     * group_id and group_name are set when a group is picked; only group_id is read, to open the
     * group conversation.
     */
    private String group_id = "";
    private String group_name = "";

    /**
     * Resets the success count and starts every send without waiting, so results arrive in any
     * order; a friend listed twice is sent two messages.
     */
    public void sendFriends() {
        if (friendModels != null && friendModels.size() > 0) {
            countIndex = 0;
            for (FriendShipModel model : friendModels) {
                sendWebMessageToFriend(model, share_title, share_thumb, share_abstract, info_url);
            }

        }

    }

    /**
     * Callers pass the share title, thumbnail, abstract and link in that order; the receiver is
     * found by member username in a one-to-one conversation.
     */
    public void sendWebMessageToFriend(FriendShipModel model, String head, String url, String desc, String bzUrl) {
        MessageData.COtherBean cOtherBean = new MessageData.COtherBean();
        cOtherBean.setT_logo("");
        cOtherBean.setT_title(share_from);
        CustomMessage message = new CustomMessage(head, url, desc, bzUrl, cOtherBean);
        TIMConversation c2cconversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, model.getInfo().getMember_username());
        c2cconversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {//发送消息失败
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {//消息发送成功
                // Only successes are counted and failures are silent, so with 3 friends and 1
                // failure the count stops at 2 and no toast appears.
                countIndex++;
                if (countIndex == friendModels.size()) {
                    ToastUtils.showToast(getApplicationContext(), "发送成功");
                }
                MessageEvent.getInstance().onNewMessage(null);//刷新会话列表

            }
        });
        // Posts the outgoing message locally at once, before the send result is known; the success
        // callback then posts null.
        MessageEvent.getInstance().onNewMessage(message.getMessage());
    }

    /**
     * 发送自定义资讯给群
     */

    public void sendWebMessageToGroup(String head, String url, String desc, String bzUrl) {
        MessageData.COtherBean cOtherBean = new MessageData.COtherBean();
        cOtherBean.setT_logo("");
        cOtherBean.setT_title(share_from);
        CustomMessage message = new CustomMessage(head, url, desc, bzUrl, cOtherBean);
        // Uses the group_id field set just before this call in onSelectGroupListener.
        TIMConversation c2cconversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, group_id);
        c2cconversation.sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {

            @Override
            public void onError(int code, String desc) {//发送消息失败
                // A failure is shown as a toast and the error code and text are printed to
                // standard output.
                ToastUtils.showToast(getApplicationContext(), "发送失败");
                System.out.println("分享到群失败====" + code + "desc:" + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {//消息发送成功
                ToastUtils.showToast(getApplicationContext(), "发送成功");
                MessageEvent.getInstance().onNewMessage(null);//刷新会话列表

            }
        });
        MessageEvent.getInstance().onNewMessage(message.getMessage());
    }

    /**
     * 发送朋友圈
     */
    public void sendCircleWeb() {
        // Uses the same IM login flag as the friend share; logged-out users are sent to the login
        // screen.
        if (cn.zenribex.im.config.GlobalData.isLogin) {
            Intent intent = new Intent(this, FriendCircleImage.class);
            CircleModel.UrlBean urlBean = new CircleModel.UrlBean();
            urlBean.setUrl_title(share_abstract);
            urlBean.setUrl_href(info_url);
            // share_thumb is private, initialized empty and never reassigned in this class, so the
            // match logo is what gets used.
            if (!TextUtils.isEmpty(share_thumb)) {
                urlBean.setUrl_logo(share_thumb);
            } else {
                urlBean.setUrl_logo(GlobalData.OL_MATCH_LOGO);
            }
            intent.putExtra("url_bean", urlBean);
            intent.putExtra("m_show_type", 330);
            startActivityForResult(intent, 4);
        } else {
            ToastUtils.showToast(getApplicationContext(), "请登录后再进行操作");
            Intent intent = new Intent(this, Login.class);
            startActivity(intent);
        }
    }

    /**
     * Share templates: info_url and share_abstract are rewritten once in onCreate, and the rest
     * stay at these values.
     */
    private String info_url = GlobalData.OL_SHARE_PRACTICE;
    private String share_title = "英语口语大赛";
    private String share_thumb = "";
    private String share_abstract = "我打败了{percent}%的同学，来和我PK吧！";
    private String share_from = "彩龙社区";

    /**
     * Builds a one-key share in which the share text serves as both title and text, and the link
     * serves as title URL, URL and site URL. A null platform name leaves the platform unset.
     */
    private void showShare(String platFormName) {
        OnekeyShare oks = new OnekeyShare();
        if (platFormName != null) {
            oks.setPlatform(platFormName);
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(share_abstract);
        // titleUrl标题链接
        oks.setTitleUrl(info_url);

        // text是分享文本
        oks.setText(share_abstract);
        // Same thumbnail fallback as the circle share, so the match logo is the image sent.
        if (!TextUtils.isEmpty(share_thumb)) {
            oks.setImageUrl(share_thumb);
        } else {
            oks.setImageUrl(GlobalData.OL_MATCH_LOGO);
        }

        // 分享链接
        oks.setUrl(info_url);
        // site是分享此内容的网站名称
        oks.setSite("彩龙社区");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(info_url);
        // 启动分享GUI
        oks.show(this);
    }
}
