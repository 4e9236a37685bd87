/*
 * Shows the chat settings for one friend, named by the IM identifier in the launching Intent, and
 * writes each change back. onCreate reads the identifier, looks the friend up in FriendData, binds
 * the views and fills them through showFriendSetting. Only after that does it attach the toggle
 * listeners, so the initial state is not written back to storage. Star, pin-to-top and
 * do-not-disturb changes are saved through FriendData, and the blacklist toggle goes to
 * FriendshipManagerPresenter. The rows open the remark editor, send this friend's card to chosen
 * friends or a group, open the complaint page, or delete recent chat messages; the asynchronous
 * card sends share countIndex and count.
 */
package cn.zenribex.mkm.ui.im.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.listener.SelectFriendesListener;
import cn.zenribex.im.model.CustomMessage;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.common.widget.dialog.SelectFriendesDialog;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.event.MessageEvent;
import cn.zenribex.mkm.event.RefreshEvent;
import cn.zenribex.mkm.model.FriendSettingModel;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.ui.EditRemark;
import cn.zenribex.mkm.ui.WebBrowser;
import cn.zenribex.mkm.ui.im.ChatActivity;
import cn.zenribex.mkm.ui.presenter.FriendshipManagerPresenter;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 聊天信息设置
 */
public class ProfileSetting extends BaseActivity {

    @BindView(R.id.profile_title)
    TemplateTitleBar profileTitle;
    @BindView(R.id.iv_friend_head)
    ImageView ivFriendHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tb_message_top)
    ToggleButton tbMessageTop;
    @BindView(R.id.tb_without_interruption)
    ToggleButton tbWithoutInterruption;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_send_card)
    LinearLayout llSendCard;
    @BindView(R.id.tb_star)
    ToggleButton tbStar;
    @BindView(R.id.tb_is_see_my_circle_friends)
    ToggleButton tbIsSeeMyCircleFriends;
    @BindView(R.id.tb_is_look_circle_friends)
    ToggleButton tbIsLookCircleFriends;
    @BindView(R.id.tb_blacklist)
    ToggleButton tbBlacklist;
    @BindView(R.id.ll_complaint)
    LinearLayout llComplaint;
    @BindView(R.id.ll_clear_data)
    LinearLayout llClearData;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Extra key under which newInstance stores the friend's IM identifier and onCreate reads it
     * back.
     */
    public static final String IM_ID = "identify";

    /**
     * Friend record from FriendData matching the identifier; when no friend matches it is null,
     * and showFriendSetting leaves the views at their layout defaults.
     */
    private FriendShipModel friendShipModel;
    private String identify;

    /**
     * Holds the per-friend pin and do-not-disturb setting. showFriendSetting loads it, or the
     * first toggle of either switch creates it; both switches then share it, so a save from one
     * keeps the other's value.
     */
    FriendSettingModel friendSettingModel;

    /**
     * Entry point for this screen: packs the identifier under IM_ID and starts the activity from
     * the given context.
     */
    public static void newInstance(Context context, String identify) {
        Intent intent = new Intent(context, ProfileSetting.class);
        intent.putExtra(IM_ID, identify);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_setting);
        identify = getIntent().getStringExtra(IM_ID);
        // Looks the friend up by user name; the same identify string also serves as the C2C
        // conversation peer, the blacklist entry and the peer whose chat history is cleared.
        friendShipModel = FriendData.getInstance().getFriendByUserName(identify);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Runs before any listener is set, so the setChecked calls in showFriendSetting fill the
        // toggles without triggering saves or blacklist requests.
        initData();

        tbIsSeeMyCircleFriends.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        tbIsLookCircleFriends.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        tbStar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored as 1 or 0 and persisted at once through updateFriendShip;
                // showFriendSetting reads it back by comparing it with 1.
                friendShipModel.setIs_star(isChecked ? 1 : 0);
                FriendData.getInstance().updateFriendShip(friendShipModel);
            }
        });


        tbBlacklist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sends a one-element list with a null callback, so the outcome of the request is
                // not observed here and the toggle keeps its new state either way.
                if (isChecked) {
                    FriendshipManagerPresenter.addBlackList(Collections.singletonList(identify), null);
                } else {
                    FriendshipManagerPresenter.delBlackList(Collections.singletonList(identify), null);
                }
            }
        });

        tbMessageTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without a saved setting for this friend, the object is created on the first
                // toggle.
                if (friendSettingModel == null) {
                    friendSettingModel = new FriendSettingModel();
                    // Keyed by the friend's member id, the friend_id that isRemind and this
                    // screen look the setting up by.
                    friendSettingModel.setFriend_id(friendShipModel.getInfo().getMember_id());
                    friendSettingModel.setIs_top(isChecked ? 1 : 0);
                } else {
                    friendSettingModel.setIs_top(isChecked ? 1 : 0);
                }
                // Saves the whole object, so a do-not-disturb value loaded earlier is written
                // again alongside the new is_top.
                FriendData.getInstance().saveFriendSetting(friendSettingModel);
            }
        });

        tbWithoutInterruption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Creates the setting lazily in the same way as pin-to-top, but keys it by
                // getFriend_id(), the id that showFriendSetting loads the setting by.
                if (friendSettingModel == null) {
                    friendSettingModel = new FriendSettingModel();
                    friendSettingModel.setFriend_id(friendShipModel.getFriend_id());
                    friendSettingModel.setIs_not_disturb(isChecked ? 1 : 0);
                } else {
                    friendSettingModel.setIs_not_disturb(isChecked ? 1 : 0);
                }
                FriendData.getInstance().saveFriendSetting(friendSettingModel);
            }
        });
    }


    private void initData() {
        showFriendSetting(friendShipModel);
    }

    /**
     * Fills every view from the friend record: the star toggle, the nickname, the display name as
     * the remark, the avatar through xUtils, and then the saved pin and do-not-disturb toggles. A
     * null friend returns at once and leaves every view as inflated.
     */
    private void showFriendSetting(FriendShipModel friend) {
        if (friend == null) {
            return;
        }

        tbStar.setChecked(friend.getIs_star() == 1);

        tvNickname.setText(friend.getInfo().getMember_nickname());
        tvRemark.setText(friend.getShowName());

        // The default head image is shown while loading and on failure; the image and the
        // placeholder are both center-cropped.
        ImageOptions imageOption = new ImageOptions.Builder().setFailureDrawableId(R.drawable.default_user_head)
                .setLoadingDrawableId(R.drawable.default_user_head).setCrop(true)
                .setParamsBuilder(new BaseImageParams()).setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP).build();

        x.image().bind(ivFriendHead, friend.getInfo().getAvatar(), imageOption);

        // The friend's saved setting fills both toggles; without one they keep their layout state.
        friendSettingModel = FriendData.getInstance().getFriendSettingById(friend.getFriend_id());
        if (friendSettingModel != null) {
            tbMessageTop.setChecked(friendSettingModel.getIs_top() == 1);
            tbWithoutInterruption.setChecked(friendSettingModel.getIs_not_disturb() == 1);
        }
    }

    /**
     * Handles the four rows wired by the view binding; every case reads friendShipModel or
     * identify for the friend shown.
     */
    @OnClick({R.id.ll_remark, R.id.ll_send_card, R.id.ll_complaint, R.id.ll_clear_data})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_remark:
                Intent intent = new Intent(this, EditRemark.class);
                intent.putExtra("friend_member_id", friendShipModel.getFriend_id());
                intent.putExtra("member_usrename", friendShipModel.getInfo().getMember_username());
                intent.putExtra("remark", friendShipModel.getRemark());
                // Request code 36 is the value onActivityResult checks to recognise the remark
                // editor's result.
                startActivityForResult(intent, 36);
                break;
            case R.id.ll_send_card:
                SelectFriendesDialog selectFriendesDialog = new SelectFriendesDialog();
                Bundle bundle = new Bundle();
                // Gives the dialog an empty pre-selection list and the is_select_group flag; the
                // chosen targets come back through the listener below.
                bundle.putSerializable("select_friendes", new ArrayList<FriendShipModel>());
                bundle.putBoolean("is_select_group", true);
                selectFriendesDialog.setArguments(bundle);
                selectFriendesDialog.setOnSelectFriendesListener(new SelectFriendesListener() {
                    @Override
                    public void onSelectFriendesListener(List<FriendShipModel> selectedFriendes) {
                        if (selectedFriendes != null && selectedFriendes.size() > 0) {
                            // Resets the shared counters before any send starts. count is the
                            // number of successes sendCard waits for before it opens a chat; for
                            // example, three friends give count 3, and the chat opens after the
                            // third success.
                            countIndex = 0;
                            count = selectedFriendes.size();

                            for (FriendShipModel selectFriendModel : selectedFriendes) {
                                sendCard(selectFriendModel);
                            }
                        }
                    }

                    @Override
                    public void onSelectGroupListener(String group_id, String group_name) {
                        if (!TextUtils.isEmpty(group_id)) {
                            // A single group send, so count 1 means the first success opens the
                            // group chat.
                            countIndex = 0;
                            count = 1;
                            sendCard(group_id, group_name);
                        }
                    }
                });
                selectFriendesDialog.show(getFragmentManager(), "selectFriendes");
                break;
            case R.id.ll_complaint:
                intent = new Intent(this, WebBrowser.class);
                intent.putExtra("web_type", 2);
                intent.putExtra("url", GlobalData.ComplaintUrl);
                intent.putExtra("value", friendShipModel.getMember_id());
                startActivity(intent);
                break;
            case R.id.ll_clear_data:
                // Gets the one-to-one conversation with the friend shown, by identifier.
                final TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, identify);
                // Requests up to 20 messages with no anchor message. Only the messages returned
                // here are removed, so a longer history keeps the rest.
                conversation.getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {

                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onSuccess(List<TIMMessage> timMessages) {
                        for (TIMMessage msg : timMessages) {
                            msg.remove();
                        }
                        ToastUtils.showToast(getApplicationContext(), "清除聊天记录完成");
                        // Asks conversation listeners to refresh this one conversation so the
                        // conversation list reflects the removal.
                        RefreshEvent.getInstance().onRefreshConversation(Collections.singletonList(conversation));
                    }
                });
                break;
        }
    }

    /**
     * Shared by the asynchronous send callbacks: countIndex counts successful sends, and count is
     * the target set in the dialog listener. A failed send does not advance countIndex, so after
     * any failure no chat is opened.
     */
    int countIndex = 0;
    int count = 0;

    // 发送名片消息给朋友
    private void sendCard(final FriendShipModel selectFriendModel) {
        // The card carries the profile of the friend whose settings are shown, not that of the
        // recipient.
        CustomMessage customCardMessage = new CustomMessage(friendShipModel.getInfo());
        TIMConversation c2cConversation = TIMManager.getInstance()
                .getConversation(TIMConversationType.C2C, selectFriendModel.getInfo().getMember_username());
        c2cConversation.sendMessage(customCardMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                ToastUtils.showToast(getApplicationContext(), "发送失败，请重试");
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // Only the success that brings countIndex up to count shows the toast and opens
                // the chat, with the recipient whose send completed last.
                countIndex++;
                if (countIndex == count) {
                    ToastUtils.showToast(getApplicationContext(), "发送成功");
                    ChatActivity.navToChat(ProfileSetting.this,
                            selectFriendModel.getInfo().getMember_username(),
                            selectFriendModel.getShowName(),
                            TIMConversationType.C2C);
                }
                // Posts a null message event once a send has succeeded; the message itself was
                // already posted when the send started.
                MessageEvent.getInstance().onNewMessage(null);
            }
        });
        // Posts the outgoing message right after sendMessage is called, before its callback runs,
        // so listeners see it at once.
        MessageEvent.getInstance().onNewMessage(customCardMessage.getMessage());
    }

    /**
     * 发送名片消息给群
     */
    private void sendCard(final String group_id, final String group_name) {
        CustomMessage customCardMessage = new CustomMessage(friendShipModel.getInfo());
        TIMConversation groupConversation = TIMManager.getInstance()
                .getConversation(TIMConversationType.Group, group_id);
        groupConversation.sendMessage(customCardMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                ToastUtils.showToast(getApplicationContext(), "发送失败，请重试");
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                countIndex++;
                // Unlike the friend version, this shows the success toast on every completed send,
                // not only on the last.
                ToastUtils.showToast(getApplicationContext(), "发送成功");
                if (countIndex == count) {
                    ChatActivity.navToChat(ProfileSetting.this, group_id, group_name, TIMConversationType.Group);
                }
                MessageEvent.getInstance().onNewMessage(null);
            }
        });
        MessageEvent.getInstance().onNewMessage(customCardMessage.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the remark editor's request code with RESULT_OK; a null data Intent is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 36) {
            //设置备注
            if (data != null) {
                String remark = data.getStringExtra("remark");
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(remark);
                // Passes the new remark on to this screen's own caller as its result.
                setResult(RESULT_OK, new Intent().putExtra("remark", remark));
            }
        }
    }
}
