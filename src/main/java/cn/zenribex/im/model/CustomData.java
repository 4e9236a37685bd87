/*
 * Holds the content of a custom message as plain fields with accessors, so a JSON library can fill
 * it from the message body or write it back.
 */
package cn.zenribex.im.model;

import java.util.List;

/**
 * 自定义消息的内容(以 JSON 放在 TIMCustomElem 中)
 */
public class CustomData {
    private String type;
    private String option;
    /**
     * Stays null until setInfo is called; the class never creates the list itself.
     */
    private List<MessageData> info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public List<MessageData> getInfo() {
        return info;
    }

    public void setInfo(List<MessageData> info) {
        this.info = info;
    }
}
