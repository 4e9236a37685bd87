/*
 * Abstract base for one entry in the conversation list. Subclasses supply the display name, avatar
 * resource, unread count, last-message summary and time, and they open the detail screen and mark
 * the entry read. The base class holds only the identifier, the type and the name fields that
 * subclasses fill in.
 */
package cn.zenribex.mkm.model;

import android.content.Context;

import com.tencent.imsdk.TIMConversationType;

/**
 * 会话列表中的一项(普通会话、好友申请、群管理)
 */
public abstract class Conversation {

    /**
     * 会话对方的标识：单聊为用户名，群聊为群 ID
     */
    protected String identify;

    /**
     * 会话类型
     */
    public TIMConversationType type;

    /**
     * 会话名称
     */
    protected String name;

    /**
     * Returns identify as stored; it is null if a subclass never sets it.
     */
    public String getIdentify() {
        return identify;
    }

    /**
     * 跳转到会话详情
     */
    public abstract void navToDetail(Context context);

    /**
     * 会话头像(资源 ID)
     */
    public abstract int getAvatar();

    /**
     * 会话名称
     */
    public abstract String getName();

    /**
     * 未读条数
     */
    public abstract long getUnreadNum();

    /**
     * 置为已读
     */
    public abstract void readAllMessage();

    /**
     * 最后一条消息的摘要
     */
    public abstract String getLastMessageSummary();

    /**
     * 最后一条消息的时间(秒)
     */
    public abstract long getLastMessageTime();
}
