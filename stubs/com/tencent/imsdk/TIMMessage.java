// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see IMStandIn).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A message: its elements, who sent it, when, and how its sending went. A sent message is stored in the
 * conversations of the sender and of the receivers (each side holds its own copy).
 */
public class TIMMessage {
    final List<TIMElem> elems = new ArrayList<>();
    String sender;
    boolean self = true;
    long time = System.currentTimeMillis() / 1000;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    long uniqueId = IMStandIn.nextId();
    // where this copy is stored (the owner's conversation); not part of the message's content
    transient String owner;
    transient TIMConversationType convType = TIMConversationType.Invalid;
    transient String peer;
    transient boolean read;

    public TIMMessage() {
    }

    /** Adds an element; 0 when added. */
    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    /** Takes over the elements of another message (to forward it). */
    public boolean copyFrom(TIMMessage src) {
        if (src == null) return false;
        elems.clear();
        elems.addAll(src.elems);
        return true;
    }

    /** The conversation this message is stored in; type Invalid for a message not sent yet. */
    public TIMConversation getConversation() {
        return new TIMConversation(owner, convType, peer);
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return self;
    }

    /** Seconds since 1970. */
    public long timestamp() {
        return time;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /** Whether the receiver has read it (marked by setReadMessage); a user's own messages count as read. */
    public boolean isRead() {
        return read;
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    public TIMGroupReceiveMessageOpt getRecvFlag() {
        // Always ReceiveAndNotify in this stub, whatever the group is set to; in the SDK it
        // follows the receive option set for the message's group.
        return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    /** The sender as a member of the group, for a group message; null otherwise. */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        if (convType != TIMConversationType.Group || sender == null) return null;
        // The name card is always empty here, where the SDK gives the sender's card in that group.
        return new TIMGroupMemberInfo(sender, "");
    }

    public void getSenderProfile(TIMValueCallBack<TIMUserProfile> cb) {
        if (sender == null) {
            IMStandIn.fail(cb, IMStandIn.ERR_INVALID_PARAMS, "message has no sender");
            return;
        }
        final TIMUserProfile p = IMStandIn.profileOf(sender);
        IMStandIn.post(() -> cb.onSuccess(p));
    }

    /** Deletes this copy from the conversation it is stored in. */
    public boolean remove() {
        IMStandIn.removeMessage(this);
        status = TIMMessageStatus.HasDeleted;
        // Always true in this stub, where the SDK reports whether the deletion succeeded.
        return true;
    }

    /** A copy of this message as a receiver stores it. */
    TIMMessage copyFor(String owner, TIMConversationType type, String peer) {
        TIMMessage m = new TIMMessage();
        m.elems.addAll(elems);
        m.sender = sender;
        m.self = sender != null && sender.equals(owner);
        m.time = time;
        m.status = status;
        m.uniqueId = uniqueId;
        m.owner = owner;
        m.convType = type;
        m.peer = peer;
        return m;
    }
}
