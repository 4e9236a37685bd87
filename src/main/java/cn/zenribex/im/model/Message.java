/*
 * Wraps a TIMMessage for display. Subclasses supply save and getSummary, and the base class
 * delegates sender, self and send-failure checks to the wrapped message. Call setHasTime with the
 * preceding message before reading getHasTime to decide whether a time divider shows.
 */
package cn.zenribex.im.model;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

/**
 * 消息类 不同消息类型继承该类
 */
public abstract class Message {

    protected final String TAG = "Message";
    public TIMMessage message;
    private String desc;

    public TIMMessage getMessage() {
        return message;
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public void remove() {
        if (message != null) {
            message.remove();
        }
    }

    public abstract void save();

    public abstract String getSummary();

    // 消息显示隐藏时间轴
    private boolean hasTime;

    public boolean getHasTime() {
        return hasTime;
    }

    /**
     * 与上一条消息比较如果超过5分钟则显示该消息时间
     */

    public void setHasTime(TIMMessage pre) {
        // The first message, which has no predecessor, always shows its time.
        if (pre == null) {
            hasTime = true;
            return;
        }
        // The gap must exceed 300, so timestamps 301 apart show the time and exactly 300 apart do
        // not.
        if (message.timestamp() - pre.timestamp() > 5 * 60) {
            hasTime = true;
        } else {
            hasTime = false;
        }
    }

    public boolean isSendFail() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    public String getSender() {
        // A null sender becomes an empty string, so callers never get null.
        if (message.getSender() == null) {
            return "";
        }
        return message.getSender();
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
