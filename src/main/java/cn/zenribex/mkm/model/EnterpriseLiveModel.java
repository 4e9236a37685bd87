/*
 * Plain holder for a title, a cover string and an external link. None of them is checked or
 * parsed, and each stays null until set.
 */
package cn.zenribex.mkm.model;

/**
 * 企业直播
 */
public class EnterpriseLiveModel {
    private String title;
    private String cover;
    private String external_link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getExternal_link() {
        return external_link;
    }

    public void setExternal_link(String external_link) {
        this.external_link = external_link;
    }
}
