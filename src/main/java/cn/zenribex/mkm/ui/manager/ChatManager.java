/*
 * Declares the callbacks a chat screen implements: showing one message or a list, showing a draft,
 * reporting send success or failure, sending text, media, files and voice, and setting up group,
 * member and menu data.
 */
package cn.zenribex.mkm.ui.manager;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.model.GroupProfile;
import cn.zenribex.mkm.model.PubNumMenuModel;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.List;

public interface ChatManager {
    void showMessage(TIMMessage message);
    void showMessage(List<TIMMessage> message);
    void showDraft(TIMMessageDraft draft);
    void onSendMessageSuccess(TIMMessage message);
    /**
     * The failure callback passes an int code and a text description along with the message that
     * failed to send.
     */
    void onSendMessageFail(int code, String desc, TIMMessage message);
    void sendText();
    void sendImage();
    void sendPhoto();
    void sendFile();
    void sendVideo(String path);
    void setTitle(String title);
    void initGroup(GroupProfile groupProfile);
    void initPubNum(List<PubNumMenuModel> list);
    void initMember(MemberModel member);
    void sending();
    void clearAllMessage();
    void startSendVoice();
    void endSendVoice();
    void cancelSendVoice();
    void scrollToLast();
    void collectResult(String result);
}
