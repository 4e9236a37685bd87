/*
 * Holds an agreement's title and its HTML content, both read-only once loaded.
 */
package cn.zenribex.clzg.model;

/**
 * 协议（用户协议、隐私政策）：标题和 html 内容
 */
public class AgreeMentModel {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
