/*
 * Bullet-comment entry holding text, an int type and a showTime. All three are fixed by the
 * constructor, and there are no setters, so an instance never changes.
 */
package cn.zenribex.clzg.model;

/**
 * 视频弹幕
 */
public class BarrageData {
    private String content;
    private int type;
    private long showTime;

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public long getShowTime() {
        return showTime;
    }

    public BarrageData(String content, int type, long showTime) {
        this.content = content;
        this.type = type;
        this.showTime = showTime;
    }
}
