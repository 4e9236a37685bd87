/*
 * Wraps an IM SDK message carrying a sound element, either a received one or a new one built from
 * a duration and an optional file path. getSummary produces the conversation preview: in group
 * chats a sender label, taken from the group name card or else from the local member record,
 * followed by the app's voice summary string.
 */
package cn.zenribex.mkm.model;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;

import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.im.model.Message;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.model.datasources.MemberData;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

public class VoiceMessage extends Message {

    private static final String TAG = "VoiceMessage";
    /**
     * 从TIMMessage构造
     *
     * @param message
     */
    public VoiceMessage(TIMMessage message){
        this.message = message;
    }

    /**
     * The new message's single sound element gets only a duration and no file path.
     */
    public VoiceMessage(long duration, byte[] data){
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setDuration(duration);
        message.addElement(elem);
    }

    public VoiceMessage(long duration, String path){
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(path);
        elem.setDuration(duration);
        message.addElement(elem);
    }

    /**
     * 获取缩略信息
     */
    @Override
    public String getSummary() {
        final StringBuilder result = new StringBuilder();
        // Only group conversations get a sender prefix; in a one-to-one chat the summary is the
        // voice string alone.
        if (message.getConversation().getType() == TIMConversationType.Group) {
            final TIMGroupMemberInfo timGroupMemberInfo = message.getSenderGroupMemberProfile();
            if(timGroupMemberInfo != null && !TextUtils.isEmpty(timGroupMemberInfo.getNameCard())){
                result.append(timGroupMemberInfo.getNameCard() + ":");
            }else{
                // With no name card, the sender's member record kept on this device names him at
                // once, so the name is in the summary returned; a sender not kept there gets none.
                MemberModel member = MemberData.getInstance().getMemberByUserName(message.getSender());
                // Both the group member profile and the local member record must be non-null, or
                // no prefix is written.
                if(timGroupMemberInfo != null && member != null) {
                    final FriendShipModel friendshipInfo = new FriendShipModel();
                    friendshipInfo.setInfo(member);
                    result.append(friendshipInfo.getShowName() + ":");
                }
            }

        }
        // Example: a group message whose sender's name card is Ann gives "Ann:" followed by the
        // voice summary string.
        result.append(MkmApplication.getInstance().getApplicationContext().getString(R.string.summary_voice));
        return  result.toString();
    }

    @Override
    public void save(){

    }

    public void playAudio(AnimationDrawable anim){
        // Assumes element 0 is a sound element; any other element type there throws
        // ClassCastException.
        TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
    }
}
