/*
 * Adapts a Tencent IM TIMConversation to the app's Conversation type, caching its type and peer
 * id. The last message is supplied from outside through setLastMessage. Summary and time logic
 * prefer a newer last message over a saved draft. Names and avatars are resolved by trying local
 * friend and member data sources and the IM profile caches in a fixed order, with the peer id as
 * the last fallback.
 */
package cn.zenribex.mkm.model;

import android.content.Context;
import android.text.TextUtils;

import cn.zenribex.im.model.CustomMessage;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.im.model.Message;
import cn.zenribex.im.model.MessageData;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.ui.im.ChatActivity;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;

public class NomalConversation extends Conversation {

    /**
     * Wrapped SDK conversation; getType, the draft checks and unread counts read from it directly.
     */
    private TIMConversation conversation;
    /**
     * Set only through setLastMessage; while null, the summary and time fall back to the draft, an
     * empty string or 0.
     */
    private Message lastMessage;


    public NomalConversation(TIMConversation conversation){
        this.conversation = conversation;
        type = conversation.getType();
        identify = conversation.getPeer();
    }


    public void setLastMessage(Message message){
        lastMessage = message;
    }

    /**
     * Returns the drawable for C2C or Group chats and 0 for any other type.
     */
    @Override
    public int getAvatar() {
        int icon = 0;
        switch (type){
            case C2C:
                icon = R.drawable.head_other;
                break;
            case Group:
                icon = R.drawable.head_group;
                break;
            default:
                break;
        }
        return icon;
    }

    /**
     * For C2C the lookup tries the IM friend profile, then the FriendData friend's info avatar,
     * then the MemberData member avatar, and stops at the first hit. Groups read the "Private"
     * group profile. Any miss returns the empty string.
     */
    public String getUserHead() {
        String url = "";
        switch (type) {
            case C2C:
                FriendProfile profile = FriendshipInfo.getInstance().getProfile(identify);
                if (profile != null) {
                    url = profile.getAvatarUrl();
                } else {
                    FriendShipModel model = FriendData.getInstance().getFriendByUserName(identify);
                    if (model != null) {
                        url = model.getInfo().getAvatar();
                    } else {
                        MemberModel memberModel = MemberData.getInstance().getMemberByUserName(identify);
                        if (memberModel != null) {
                            url = memberModel.getAvatar();
                        }
                    }
                }
                break;
            case Group:
                GroupProfile groupProfile = GroupInfo.getInstance().getGroupProfile("Private", identify);
                if (groupProfile != null) {
                    url = groupProfile.getAvatarUrl();
                }
                break;
            default:
        }

        return url;
    }

    @Override
    public void navToDetail(Context context) {
        // Opens the chat screen for this peer and type, passing an empty third argument.
        ChatActivity.navToChat(context, identify, "", type);
    }

    @Override
    public String getLastMessageSummary(){
        // When a draft exists, the newer of draft and last message wins; a tie goes to the
        // message. For example, a message at 100 beats a draft at 90, while a draft at 110 shows
        // as the draft label plus its text.
        if (conversation.hasDraft()){
            //存在草稿
            //如果有新消息，且消息的时间晚于草稿，则显示消息
            TextMessage draftMessage = new TextMessage(conversation.getDraft());
            if (lastMessage != null && lastMessage.getMessage().timestamp() >= conversation.getDraft().getTimestamp()){
                return lastMessage.getSummary();
            }else {
                return MkmApplication.getInstance().getApplicationContext().getString(R.string.conversation_draft) + draftMessage.getSummary();
            }
        }
        // In group chats a CustomMessage is re-wrapped from its raw message so its data payload
        // can be inspected.
        if (lastMessage != null && type == TIMConversationType.Group) {

            if (lastMessage instanceof CustomMessage) {
                CustomMessage customMessage = new CustomMessage(lastMessage.getMessage());
                if (customMessage.getData() != null && !TextUtils.isEmpty(customMessage.getData().getType()) && customMessage.getData().getType().equals("message")
                        && customMessage.getData().getInfo() != null && customMessage.getData().getInfo().size() > 0) {
                    MessageData msg = customMessage.getData().getInfo().get(0);
                    // For show_type 8 the entry's c_title is the summary. It gets the "[有人@你]"
                    // prefix only when c_dep is a List that contains the logged-in member's
                    // username.
                    if (msg.getShow_type() == 8) {
                        if (msg.getC_dep() != null && msg.getC_dep() instanceof List) {
                            List<String> c_dep = (List<String>) msg.getC_dep();
                            if (c_dep != null && c_dep.size() > 0 && c_dep.indexOf(MemberModel.getInstance().getMember_username()) != -1) {
                                return "[有人@你]  " + msg.getC_title();
                            } else {
                                return msg.getC_title();
                            }
                        } else {
                            return msg.getC_title();
                        }

                    } else {
                        return lastMessage.getSummary();
                    }
                } else {
                    return lastMessage.getSummary();
                }
            }else {
                return lastMessage.getSummary();
            }
        }
        // No draft and no last message gives an empty summary.
        if (lastMessage == null){
            return "";
        }
        return lastMessage.getSummary();
    }

    @Override
    public String getName() {
        // A group name that comes back empty falls back to the peer id.
        if (type == TIMConversationType.Group){
            name = GroupInfo.getInstance().getGroupName(identify);
            if (name.equals("")) name = identify;
        }
        else {
            // A friend is shown by show name only when a non-empty remark exists; otherwise lookup
            // falls through to the member nickname. That return skips updating the name field.
            FriendShipModel model = FriendData.getInstance().getFriendByUserName(identify);
            if (model != null) {
                if (!TextUtils.isEmpty(model.getRemark()))
                    return model.getShowName();
            }
            MemberModel member = MemberData.getInstance().getMemberByUserName(identify);
            if (member != null) {
                return member.getMember_nickname();
            }
            // Last fallback: the IM profile remark, else the profile name, else the peer id when
            // no profile exists.
            FriendProfile profile = FriendshipInfo.getInstance().getProfile(identify);
            if(profile == null){
                name = identify;
            }else{
                if (TextUtils.isEmpty(profile.getRemark()))
                    name = profile.getName();
                else name = profile.getRemark();
            }
        }
        return name;
    }


    @Override
    public long getUnreadNum(){
        // Returns 0 when no conversation is held.
        if (conversation == null) return 0;
        return conversation.getUnreadMessageNum();
    }

    @Override
    public void readAllMessage() {
        if (conversation != null) {
            // Marks the conversation as read; both callbacks are empty, so failures are ignored
            // and nothing follows success.
            conversation.setReadMessage(null, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }

    @Override
    public long getLastMessageTime(){
        // Uses the same draft-versus-message rule as getLastMessageSummary, so the shown time
        // matches the shown summary; with neither present it returns 0.
        if (conversation.hasDraft()){
            //存在草稿
            //如果有新消息，且消息的时间晚于草稿，则显示消息

            if (lastMessage != null && lastMessage.getMessage().timestamp() >= conversation.getDraft().getTimestamp()){
                return lastMessage.getMessage().timestamp();
            }else {
                return conversation.getDraft().getTimestamp();
            }
        }
        if (lastMessage == null){
            return 0;
        }else {
            return lastMessage.getMessage().timestamp();
        }
    }

    /**
     * Reads the type from the SDK conversation rather than the cached type field.
     */
    public TIMConversationType getType() {
        return conversation.getType();
    }
}
