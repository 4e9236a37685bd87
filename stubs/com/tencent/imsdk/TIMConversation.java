// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see IMStandIn).
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.List;

/**
 * A handle on one conversation (type + peer: a user id for C2C, a group id for Group) of the user who was
 * logged in when it was got. Every call reads or changes what the IM stores for that conversation.
 */
public class TIMConversation {
    private final String owner;
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        IMStandIn.send(owner, type, peer, msg, cb, false);
    }

    /** Sent only to receivers that are logged in now, and not stored (e.g. "typing"). */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        IMStandIn.send(owner, type, peer, msg, cb, true);
    }

    /** Up to count messages before lastMsg (null: the newest), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        IMStandIn.getMessages(owner, type, peer, count, lastMsg, cb);
    }

    /** As getMessage: this IM keeps every message on the device too. */
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        IMStandIn.getMessages(owner, type, peer, count, lastMsg, cb);
    }

    public TIMMessage getLastMsg() {
        return IMStandIn.lastMessage(owner, type, peer);
    }

    public long getUnreadMessageNum() {
        return IMStandIn.unreadCount(owner, type, peer);
    }

    /** Marks the messages up to lastMsg (null: all) read. */
    public void setReadMessage(TIMMessage lastMsg, TIMCallBack cb) {
        IMStandIn.markRead(owner, type, peer, lastMsg, cb);
    }

    public boolean hasDraft() {
        return IMStandIn.draft(owner, type, peer) != null;
    }

    public TIMMessageDraft getDraft() {
        return IMStandIn.draft(owner, type, peer);
    }

    /** Sets the draft; null clears it. */
    public void setDraft(TIMMessageDraft draft) {
        IMStandIn.setDraft(owner, type, peer, draft);
    }
}
