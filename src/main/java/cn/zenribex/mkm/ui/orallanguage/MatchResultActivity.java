/*
 * Shows a match-result certificate for the current member and lets them share a prize link in
 * several ways. onCreate reads an OlPracticeResult from the intent, fills in the nickname, result
 * text and prompt, and puts the result's shard id into info_url, which every share path later
 * uses. The button opens an InfoShareDialog whose listener routes each choice to a path: the
 * in-app circle through sendCircleWeb, friends or a group through IM messages, the Wechat
 * platforms through showShare, the clipboard, or the browser. The selection callbacks set
 * friendModels, group_id and countIndex before the send methods read them.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.listener.SelectFriendesListener;
import cn.zenribex.im.model.CustomMessage;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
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
import cn.zenribex.mkm.ui.Login;
import cn.zenribex.mkm.ui.circle.FriendCircleImage;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 参赛结果
 */
public class MatchResultActivity extends OLBaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.ttb_welcome)
    OLTemplateTitleBar ttbWelcome;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.v_bg)
    View vBg;
    @BindView(R.id.tv_match_result)
    TextView tvMatchResult;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.button5)
    Button button5;
    @BindView(R.id.imageView8)
    ImageView imageView8;
    @BindView(R.id.imageView11)
    ImageView imageView11;
    /**
     * onCreate needs this intent extra with a non-null shard id, because it dereferences the
     * result and String.replace throws NullPointerException on a null replacement.
     */
    private OlPracticeResult practiceResult;
    /**
     * Set by the friend-selection callback, then read by sendFriends and by each send's success
     * callback to know when all sends are done.
     */
    private List<FriendShipModel> friendModels;
    private String group_id = "";
    private String group_name = "";
    /**
     * Counts successful friend sends; sendFriends resets it to 0 before each batch.
     */
    int countIndex = 0;
    /**
     * Starts as a template with an {ID} placeholder and is only usable after onCreate replaces it;
     * the copy, browser, circle, IM and Wechat paths all share it.
     */
    private String info_url = GlobalData.OL_SHARE_PRIZE;
    private String share_title = "英语口语大赛";
    /**
     * Empty by default: sendCircleWeb and showShare then fall back to GlobalData.OL_MATCH_LOGO,
     * while the IM messages pass it on unchanged.
     */
    private String share_thumb = "";
    private String share_abstract = "我获得了昆明分赛区的“新星奖”，你也来试试呗！";
    private String share_from = "彩龙社区";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_result);
        // Binding must follow setContentView, since the lookups search the layout that was just
        // set.
        ButterKnife.bind(this);

        practiceResult = (OlPracticeResult) getIntent().getSerializableExtra("practiceResult");
        Log.e("比赛后后的数据",new Gson().toJson(practiceResult));
        // The nickname is passed as the format argument of the string resource.
        tvNickname.setText(getResources().getString(R.string.ol_match_result_nickname, MemberModel.getInstance().getMember_nickname()));
        // Html.fromHtml turns the font tag into colored spans for the highlighted award text.
        tvMatchResult.setText(Html.fromHtml("您在“摩尔农庄杯”第十六届云南省青少年“希望之星”英语口语大赛昆明分赛区初赛中获得<font color='#00ff0000'>“新星奖”</font>特发此状，以兹鼓励。"));
        tvPrompt = findViewById(R.id.tv_prompt);
        // Replaces every {ID} occurrence, not only the first.
        info_url = info_url.replace("{ID}", practiceResult.getShard_id());
        String test = getResources().getString(R.string.ol_match_result_prompt);
        tvPrompt.setText(Html.fromHtml(test));


    }

    @OnClick(R.id.button5)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.button5:
                // A new dialog is made on each click, and the listener captures it so every
                // callback can dismiss that same instance.
                final InfoShareDialog shareDialog = new InfoShareDialog();
                shareDialog.show(getSupportFragmentManager(), "match_result_share_dialog");
                Bundle bundle = new Bundle();
                bundle.putString("article_id", "0");
                shareDialog.setArguments(bundle);
                //点击事件处理
                shareDialog.setListener(new InfoShareDialogListener() {
                    /* 关闭分享*/
                    @Override
                    public void onDismiss() {
                        shareDialog.dismiss();
                    }

                    /**
                     * 分享到MKM圈子
                     */
                    @Override
                    public void onClickShareToMkmCircle() {
                        sendCircleWeb();
                    }

                    /**
                     * 分享到MKM好友
                     */
                    @Override
                    public void onClickShareToMkmFriend() {
                        // The login check reads the IM module's GlobalData, not this app's config
                        // class of the same name.
                        if (cn.zenribex.im.config.GlobalData.isLogin) {
                            final SelectFriendesDialog dialog = new SelectFriendesDialog();
                            Bundle bundle = new Bundle();
                            // Starts the picker with an empty preselection.
                            List<FriendShipModel> friendShipModels = new ArrayList<>();
                            bundle.putSerializable("select_friendes", (Serializable) friendShipModels);
                            // Allowing group selection is what lets onSelectGroupListener fire in
                            // addition to friend selection.
                            bundle.putBoolean("is_select_group", true);
                            dialog.setArguments(bundle);
                            dialog.setOnSelectFriendesListener(new SelectFriendesListener() {
                                @Override
                                public void onSelectFriendesListener(List<FriendShipModel> list) {
                                    // A null or empty selection sends nothing and leaves the share
                                    // dialog open.
                                    if (list != null && list.size() > 0) {
                                        friendModels = list;
                                        sendFriends();
                                        shareDialog.dismiss();
                                    }
                                }

                                //选择要要分享的群
                                @Override
                                public void onSelectGroupListener(String groupId, String groupName) {
                                    // An empty group id is ignored; otherwise the id and name are
                                    // stored before sendWebMessageToGroup reads group_id.
                                    if (!TextUtils.isEmpty(groupId)) {
                                        group_id = groupId;
                                        group_name = groupName;
                                        sendWebMessageToGroup(share_title, share_thumb, share_abstract, info_url);
                                        // Any exception from dismissing is printed and ignored, so
                                        // the group send that has already started is unaffected.
                                        try {
                                            shareDialog.dismissAllowingStateLoss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                            // This picker uses getFragmentManager, while the share dialog uses
                            // getSupportFragmentManager.
                            dialog.show(getFragmentManager(), "selectFriendes");
                        } else {
                            // When the member is not logged in, the share dialog stays open while
                            // the login screen starts.
                            ToastUtils.showToast(getApplicationContext(), "请登录后进行操作");
                            Intent intent = new Intent(MatchResultActivity.this, Login.class);
                            startActivity(intent);
                        }
                    }

                    /**
                     * 转发给微信朋友圈
                     */
                    @Override
                    public void onClickShareToWeChatCircle() {
                        // Only the platform's name is passed, so showShare targets that single
                        // platform.
                        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                        showShare(platform.getName());
                        shareDialog.dismiss();
                    }

                    /**
                     * 分享给微信好友
                     */
                    @Override
                    public void onClickShareToWeChatFriend() {
                        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                        showShare(platform.getName());
                        shareDialog.dismiss();
                    }

                    /**
                     * 复制文章链接
                     */
                    @Override
                    public void onClickCopyLink() {
                        // Copies info_url, already holding the shard id, and leaves the share
                        // dialog open.
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        cmb.setText(info_url);
                        ToastUtils.showToast(getApplicationContext(), "链接已经复制到剪贴板!");

                    }

                    /**
                     * 在浏览器中打开
                     */
                    @Override
                    public void onClickOpenInBrowser() {
                        // Opening the browser is skipped when the URL is empty.
                        if (!TextUtils.isEmpty(info_url)) {
                            Uri uri = Uri.parse(info_url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }

                    /**
                     * 点击刷新
                     */
                    @Override
                    public void onClickRefresh() {
                        shareDialog.dismiss();
                    }

                    /**
                     * 点击取消按钮
                     */
                    @Override
                    public void onClickCancel() {
                        shareDialog.dismiss();
                    }

                    /**
                     * 收藏
                     */
                    @Override
                    public void onClickCollect() {

                    }

                    /**
                     * 分享的当前对话框弹出完毕
                     */
                    @Override
                    public void onShow() {

                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Starts one asynchronous IM send per selected friend, and a success toast appears only when
     * the success count equals the list size; with 3 friends, the third onSuccess brings
     * countIndex to 3 and shows it.
     */
    public void sendFriends() {
        if (friendModels != null && friendModels.size() > 0) {
            countIndex = 0;
            for (FriendShipModel friendShipModel : friendModels) {
                sendWebMessageToFriend(friendShipModel, share_title, share_thumb, share_abstract, info_url);
            }
        }
    }

    /**
     * Sends a one-to-one conversation message addressed by the friend's member username; the extra
     * bean has an empty logo and share_from as its title.
     */
    public void sendWebMessageToFriend(final FriendShipModel friendShipModel, String web_title, String thumb_url, final String content, String info_url) {
        MessageData.COtherBean cOtherBean = new MessageData.COtherBean();
        cOtherBean.setT_logo("");
        cOtherBean.setT_title(share_from);
        final CustomMessage customMessage = new CustomMessage(web_title, thumb_url, content, info_url, cOtherBean);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, friendShipModel.getInfo().getMember_username()).sendMessage(customMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // Success callbacks add to the shared counter that sendFriends reset.
                countIndex = countIndex + 1;
                if (countIndex == friendModels.size()) {
                    ToastUtils.showToast(getApplicationContext(), "发送成功");
                }
                // After each success an event is posted with a null message.
                MessageEvent.getInstance().onNewMessage(null);

            }
        });
        // The built message is posted as an event right after sendMessage is called, before either
        // callback runs.
        MessageEvent.getInstance().onNewMessage(customMessage.getMessage());
    }

    /**
     * Reads group_id from the field, so onSelectGroupListener must set it before this call.
     */
    public void sendWebMessageToGroup(String web_title, String thumb_url, String content, String info_url) {
        MessageData.COtherBean cOtherBean = new MessageData.COtherBean();
        cOtherBean.setT_logo("");
        cOtherBean.setT_title(share_from);
        final CustomMessage customMessage = new CustomMessage(web_title, thumb_url, content, info_url, cOtherBean);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, group_id).sendMessage(customMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                // On failure it shows a toast and prints the error code and description.
                ToastUtils.showToast(getApplicationContext(), "发送失败");
                System.out.println("分享到群失败====" + i + "desc:" + s);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                ToastUtils.showToast(getApplicationContext(), "发送成功");
                MessageEvent.getInstance().onNewMessage(null);
            }
        });
        MessageEvent.getInstance().onNewMessage(customMessage.getMessage());
    }

    /**
     * Logged-in members get the circle posting screen with a URL bean: the abstract as title,
     * info_url as link, and the thumbnail or the default logo.
     */
    public void sendCircleWeb() {
        if (cn.zenribex.im.config.GlobalData.isLogin) {
            Intent intent = new Intent(this, FriendCircleImage.class);
            CircleModel.UrlBean url_bean = new CircleModel.UrlBean();
            url_bean.setUrl_title(share_abstract);
            url_bean.setUrl_href(info_url);

            if (!TextUtils.isEmpty(share_thumb)) {
                url_bean.setUrl_logo(share_thumb);
            } else {
                url_bean.setUrl_logo(GlobalData.OL_MATCH_LOGO);//默认分享logo
            }

        	intent.putExtra("url_bean", url_bean);
        	intent.putExtra("m_show_type", 330);
        	startActivityForResult(intent, 4);
        } else {
            ToastUtils.showToast(getApplicationContext(), "请登录后再进行操作");
            // When the member is not logged in, it shows a toast and opens the login screen, and
            // nothing is shared.
            startActivity(new Intent(this, Login.class));
        }
    }

    /**
     * Configures a share with OnekeyShare; a null platform leaves the platform unset.
     */
    private void showShare(String platform) {
        final OnekeyShare oks = new OnekeyShare();

        if (platform != null) {
            oks.setPlatform(platform);
        }
// 授权时禁用SSO方式
        oks.disableSSOWhenAuthorize();

// title标题
        oks.setTitle(share_abstract);
// titleUrl是标题的网络链接
        oks.setTitleUrl(info_url);
// text是分享文本
        oks.setText(share_abstract);
// 分享网络图片，无缩略图时使用默认logo
        if (!TextUtils.isEmpty(share_thumb)) {
            oks.setImageUrl(share_thumb);
        } else {
            oks.setImageUrl(GlobalData.OL_MATCH_LOGO);
        }

        // The same info_url is used as the title link, the share URL and the site URL.
        oks.setUrl(info_url);
// site是分享此内容的网站名称
        oks.setSite("彩龙社区");
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl(info_url);

        // Shows the share using this activity as its context.
        oks.show(this);
    }
}
