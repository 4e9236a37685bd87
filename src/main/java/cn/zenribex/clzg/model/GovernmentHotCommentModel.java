/*
 * Holds a page header (title, brief and icon), two counts and a list of MainPostModel threads,
 * each bound to the JSON key of the same name. The counts are stored as sent and are not derived
 * from the size of the thread list. Absent keys leave the counts at 0 and the text fields or the
 * list null.
 */
package cn.zenribex.clzg.model;

import java.util.List;

public class GovernmentHotCommentModel {
    /**
     * page_title : 昆明
     * page_brief : 欢迎加入，未来更美好，我爱你，中国！
     */

    private int article_num;
    private int office_num;
    private String page_brief;
    private String page_icon;
    private String page_title;
    /**
     * getThread returns this list itself, not a copy.
     */
    private List<MainPostModel> thread;

    public int getArticle_num() {
        return article_num;
    }

    public void setArticle_num(int article_num) {
        this.article_num = article_num;
    }

    public int getOffice_num() {
        return office_num;
    }

    public void setOffice_num(int office_num) {
        this.office_num = office_num;
    }

    public String getPage_brief() {
        return page_brief;
    }

    public void setPage_brief(String page_brief) {
        this.page_brief = page_brief;
    }

    public String getPage_icon() {
        return page_icon;
    }

    public void setPage_icon(String page_icon) {
        this.page_icon = page_icon;
    }

    public String getPage_title() {
        return page_title;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public List<MainPostModel> getThread() {
        return thread;
    }

    public void setThread(List<MainPostModel> thread) {
        this.thread = thread;
    }
}
