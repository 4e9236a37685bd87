/*
 * Result of card generation, carrying only the url of the generated card.
 */
package cn.zenribex.clzg.model;

/**
 * 生成的卡片
 */
public class CardDataNew {
    private String url;

    public String getUrl() {
        return url;
    }
}
