/*
 * Serializable value object for one chat message; the sender-name accessors read and write the
 * field grpSendName, and type is an int whose values are not defined here.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.msg;

import java.io.Serializable;

/**
 * 直播间的一条消息：发送者、内容、类型
 */
public class TCChatEntity implements Serializable {

    private String grpSendName;

    private String content;

    private int type;

    public String getSenderName() {
        return grpSendName;
    }

    public void setSenderName(String grpSendName) {
        this.grpSendName = grpSendName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
