/*
 * Holds one service news item: title, type, an integer is_top flag, and the reply count and reply
 * time as strings. It has no persistence annotations, and reply_num must be parsed before any
 * arithmetic.
 */
package cn.zenribex.mkm.model;

/**
 * 服务资讯
 */
public class ServiceInfo {
    private String title;
    private String type;
    private int is_top;
    private String reply_num;
    private String reply_time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public String getReply_time() {
        return reply_time;
    }

    public void setReply_time(String reply_time) {
        this.reply_time = reply_time;
    }
}
